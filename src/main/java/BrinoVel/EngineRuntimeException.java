/*
 * Wraps an EngineException unchecked, keeping its message and code.
 */
package BrinoVel;

/**
 * An EngineException passed on unchecked.
 */
public class EngineRuntimeException extends RuntimeException {
    public EngineRuntimeException(EngineException cause) {
        super(cause.getMessage(), cause);
    }

    public int getCode() {
        // The only constructor sets an EngineException as cause.
        return ((EngineException) getCause()).getCode();
    }
}
