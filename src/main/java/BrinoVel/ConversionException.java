package BrinoVel;

/**
 * A value could not be converted.
 */
public class ConversionException extends ProviderException {
    public ConversionException(String message) {
        super(message);
    }
}
