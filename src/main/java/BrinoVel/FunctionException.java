package BrinoVel;

/**
 * An error of a function.
 */
public class FunctionException extends ProviderException {
    protected FunctionException(String message) {
        super(message);
    }

    /**
     * Creates an error whose {0}, {1}, ... are filled from the arguments; area names the part of
     * the engine, such as "Function".
     */
    public static FunctionException create(String area, String message, Object[] args) {
        return new FunctionException(ErrorFactory.format(message, args));
    }
}
