package BrinoVel;

/**
 * A warning of a result: its code and message.
 */
public class WarningInfo {
    private final int code;
    private final String message;

    public WarningInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
