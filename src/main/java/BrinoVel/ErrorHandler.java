package BrinoVel;

/**
 * Decides how a caught exception is passed on.
 */
class ErrorHandler {
    /**
     * An exception is handled when it is already one of the provider's errors.
     */
    static boolean isHandled(Exception e) {
        return e instanceof ProviderException;
    }

    /**
     * Returns the error with the exception as its cause.
     */
    static <T extends ProviderException> T wrap(Exception cause, T error) {
        error.initCause(cause);
        return error;
    }

    /**
     * The error as an exception carrying its code and SQL state.
     */
    static ProviderException toException(ErrorInfo error) {
        return new ProviderException(error.getMessage(), error.getSqlState(), error.getCode());
    }
}
