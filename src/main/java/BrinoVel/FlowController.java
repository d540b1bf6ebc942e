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
     * Runs an instruction for the request and records it in the context.
     */
    public StepResult run(Instruction instruction, Request request, ChainContext context, int nestLevel) throws Exception {
        if (nestLevel > maxNestLevel) {
            return new StepResult(false, "The chain is nested deeper than " + maxNestLevel + " levels.");
        }
        context.executed.add(nestLevel + ":" + instruction.getClass().getSimpleName());
        return instruction.execute(request, context);
    }
}
