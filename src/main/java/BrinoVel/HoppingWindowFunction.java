package BrinoVel;

import java.util.List;

/**
 * HoppingWindow(timestamp, size, hop): of the windows of size seconds starting every hop
 * seconds from the epoch, the latest one that holds the timestamp, as an Interval of DateTimes.
 */
public class HoppingWindowFunction extends WindowFunction {
    public HoppingWindowFunction(FunctionCall function, ExpressionScope window) {
        super(function, "HoppingWindow", window);
    }

    @Override
    protected ComputedValue computeValue(List<ComputedValue> values, Object state) throws Exception {
        return TumblingWindowFunction.window(values, 2);
    }

    @Override
    protected ComputedValue computeFinal(List<ComputedValue> values) throws Exception {
        return computeValue(values, null);
    }
}
