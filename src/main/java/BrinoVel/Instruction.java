package BrinoVel;

/**
 * What a chain step carries out for a request.
 */
public interface Instruction {
    StepResult execute(Request request, ChainContext context) throws Exception;
}
