package BrinoVel;

/**
 * The MySQL errors the command handlers send, with their error codes and SQL states.
 */
enum ErrorCodes {
    ACCESS_DENIED(1045, "28000"),
    UNKNOWN_COMMAND(1047, "08S01");

    private final int code;
    private final String sqlState;

    ErrorCodes(int code, String sqlState) {
        this.code = code;
        this.sqlState = sqlState;
    }

    ErrorInfo toError(String message) {
        return new ErrorInfo(code, sqlState, message);
    }
}
