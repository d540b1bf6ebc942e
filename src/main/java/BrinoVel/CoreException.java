package BrinoVel;

/**
 * An error of the SQL core.
 */
public class CoreException extends ProviderException {
    public CoreException(String message) {
        super(message);
    }
}
