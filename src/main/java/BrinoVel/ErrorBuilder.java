package BrinoVel;

/**
 * The function error factory under the name some functions use.
 */
class ErrorBuilder extends FunctionException {
    private ErrorBuilder() {
        super(null);
    }
}
