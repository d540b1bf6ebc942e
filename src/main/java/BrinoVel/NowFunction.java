/*
 * Returns the current date and time for NOW, after the base class checks the arguments it was
 * given.
 */
package BrinoVel;

import java.sql.Types;

/**
 * NOW(): the current date and time.
 */
public class NowFunction extends SqlFunction {
    public NowFunction() {
        super("NOW", Types.TIMESTAMP, 0, 0);
    }

    @Override
    public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
        checkArguments(args);
        return DateTime.now();
    }
}
