package BrinoVel;

/**
 * An error of an encoder or decoder, with its code.
 */
public class EncodingException extends EngineException {
    public EncodingException(int code, String message) {
        super(code, message);
    }
}
