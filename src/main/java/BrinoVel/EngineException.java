package BrinoVel;

/**
 * An error of a component engine, with its code. It is unchecked, so a caller may catch it
 * where it expects one.
 */
public class EngineException extends RuntimeException {
    private final int code;

    public EngineException(int code, String message) {
        super(message);
        this.code = code;
    }

    public EngineException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public EngineException(Throwable cause) {
        this(0, cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}
