package BrinoVel;

/**
 * Our mission within this step is to simply add a property bag
 * property to the request object allowing the instructed code to know if this
 * call originated from top of chain or if we're just in the middle of processing
 */
public class TopOfChainStep extends ChainStep {
    /**
     * Passthrough constructor.
     *
     * @param instruction <b>Instruction</b> the object.
     * @param controller <b>FlowController</b> the controller.
     */
    public TopOfChainStep(Instruction instruction, FlowController controller)
    {
        super(instruction, controller);
    }

    @Override
    public StepResult execute(Request request, ChainContext context, int nestLevel) throws Exception {
        if( request != null && request.getPropertyBag() != null) {
            request.getPropertyBag().put("ExecutedFromTopOfChain", true);
        }
        return super.execute(request, context, nestLevel);
    }
}
