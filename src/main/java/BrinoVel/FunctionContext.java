package BrinoVel;

/**
 * What a context-bound function reads from the context it is bound to.
 */
public interface FunctionContext {
    /**
     * A connection setting by its name in any case.
     */
    String getSetting(String name);
}
