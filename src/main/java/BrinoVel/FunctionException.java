package BrinoVel;

/**
 * An error of a function. FunctionErrors and ErrorBuilder are its factory under the names their
 * callers use.
 */
public class FunctionException extends ProviderException {
    private final String area;

    protected FunctionException(String area, String message) {
        super(message);
        this.area = area;
    }

    /**
     * The part of the engine the error comes from, such as "Function".
     */
    public String getArea() {
        return area;
    }

    /**
     * Creates an error whose {0}, {1}, ... are filled from the arguments.
     */
    public static FunctionException create(String area, String message, Object[] args) {
        return new FunctionException(area, ErrorFactory.format(message, args));
    }
}
