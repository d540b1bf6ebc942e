package BrinoVel;

/**
 * NOW(): the current date and time.
 */
public class NowFunction extends SqlFunction {
    public NowFunction() {
        super("NOW", 93, 0, 0);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
        checkArguments(args);
        return DateTime.now();
    }
}
