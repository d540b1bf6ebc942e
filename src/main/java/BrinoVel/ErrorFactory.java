package BrinoVel;

import java.text.MessageFormat;

/**
 * Makes the provider's errors from a message whose {0}, {1}, ... are filled from the arguments.
 */
class ErrorFactory {
    /**
     * Creates an error; with no arguments the message is taken as it is.
     */
    static ReaderException create(String message, Object... args) {
        return new ReaderException(format(message, args));
    }

    /**
     * Starts an error whose severity and category are set before it is built.
     */
    static Builder builder(String message, Object... args) {
        return new Builder(format(message, args));
    }

    static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        return new MessageFormat(message.replace("'", "''")).format(args);
    }

    /**
     * Builds one error.
     */
    static class Builder {
        private final ReaderException error;

        Builder(String message) {
            error = new ReaderException(message);
        }

        Builder severity(int severity) {
            error.setSeverity(severity);
            return this;
        }

        Builder category(ErrorCategory category) {
            error.setCategory(category);
            return this;
        }

        ReaderException build() {
            return error;
        }
    }
}
