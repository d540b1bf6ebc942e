package BrinoVel;

/**
 * An error of a component engine, with its code.
 */
public class EngineException extends Exception {
    private final int code;

    public EngineException(int code, String message) {
        super(message);
        this.code = code;
    }

    public EngineException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
