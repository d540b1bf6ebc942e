package BrinoVel;

import java.sql.Types;

/**
 * Takes no arguments and returns the result of NowFunction for the same context.
 */
public class SysDateTimeFunction extends SqlFunction {
    public SysDateTimeFunction() {
        super("SYSDATETIME", Types.TIMESTAMP, 0, 0);
    }

    @Override
    public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
        checkArguments(args);
        NowFunction now = new NowFunction();
        return now.evaluate(context, args);
    }
}
