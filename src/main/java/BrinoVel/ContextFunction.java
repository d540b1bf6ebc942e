package BrinoVel;

/**
 * Base for functions that need a FunctionContext; the context is stored for subclasses.
 */
abstract class ContextFunction extends SqlFunction {
    protected FunctionContext context;

    protected ContextFunction(FunctionContext context, String name, int returnType, int minArguments, int maxArguments) {
        super(name, returnType, minArguments, maxArguments);
        this.context = context;
    }
}
