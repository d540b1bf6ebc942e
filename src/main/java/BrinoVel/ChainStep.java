package BrinoVel;

/**
 * A step of a chain: it runs its instruction through the controller.
 */
public class ChainStep {
    protected final Instruction instruction;
    protected final FlowController controller;

    public ChainStep(Instruction instruction, FlowController controller) {
        this.instruction = instruction;
        this.controller = controller;
    }

    public StepResult execute(Request request, ChainContext context, int nestLevel) throws Exception {
        return controller.run(instruction, request, context, nestLevel);
    }
}
