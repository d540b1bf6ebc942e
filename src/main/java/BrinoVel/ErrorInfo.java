/*
 * Holds one error's code, SQL state and message, fixed at construction.
 */
package BrinoVel;

/**
 * An error as a code, an SQL state and a message.
 */
public class ErrorInfo {
    private final int code;
    private final String sqlState;
    private final String message;

    /**
     * Without a given state, the generic SQL state HY000 is used.
     */
    public ErrorInfo(int code, String message) {
        this(code, "HY000", message);
    }

    public ErrorInfo(int code, String sqlState, String message) {
        this.code = code;
        this.sqlState = sqlState;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getSqlState() {
        return sqlState;
    }

    public String getMessage() {
        return message;
    }
}
