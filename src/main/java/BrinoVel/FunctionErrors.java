package BrinoVel;

/**
 * The function error factory under the name some functions use.
 */
class FunctionErrors extends FunctionException {
    private FunctionErrors() {
        super(null);
    }
}
