package BrinoVel;

/**
 * Fills {0}, {1}, ... of a message; quotes are kept as text.
 */
class MessageFormatter {
    static String format(String message, Object[] args) {
        return ErrorFactory.format(message, args);
    }
}
