package BrinoVel;

/**
 * An error of a reader or loader.
 */
public class ReaderException extends ProviderException {
    public ReaderException(String message) {
        super(message);
    }
}
