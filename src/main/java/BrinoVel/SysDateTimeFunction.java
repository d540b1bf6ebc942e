package BrinoVel;

/**
 * Takes no arguments and returns the result of NowFunction for the same context.
 */
public class SysDateTimeFunction extends SqlFunction {
    public SysDateTimeFunction() {
        super("SYSDATETIME", 93, 0, 0);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
        checkArguments(args);
        NowFunction now = new NowFunction();
        return now.evaluate(context, args);
    }
}
