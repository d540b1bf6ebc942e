package BrinoVel;

/**
 * Runs the instructions of a chain's steps, refusing nesting deeper than its limit.
 */
public class FlowController {
    private final int maxNestLevel;

    public FlowController(int maxNestLevel) {
        this.maxNestLevel = maxNestLevel;
    }

    /**
     * Runs an instruction for the request.
     */
    public StepResult run(Instruction instruction, Request request, ChainContext context, int nestLevel) throws Exception {
        if (nestLevel > maxNestLevel) {
            return new StepResult(false, "The chain is nested deeper than " + maxNestLevel + " levels.");
        }
        return instruction.execute(request, context);
    }
}
