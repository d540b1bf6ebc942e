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
     * @param instr      <b>Instruction</b> the object.
     * @param controller <b>FlowController</b> the controller.
     */
    public TopOfChainStep(Instruction instr, FlowController controller)
    {
        super(instr, controller);
    }

    @Override
    public StepResult execute(Request crq, ChainContext lc, int nestLevel) throws Exception {
        if( crq != null && crq.getPropertyBag() != null) {
            crq.getPropertyBag().put("ExecutedFromTopOfChain", true);
        }
        return super.execute(crq, lc, nestLevel);
    }
}
