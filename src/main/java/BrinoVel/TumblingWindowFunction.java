package BrinoVel;

import java.util.List;

/**
 * TumblingWindow(timestamp, size): the window of size seconds, one after the other from the
 * epoch, that holds the timestamp, as an Interval of DateTimes.
 */
public class TumblingWindowFunction extends WindowFunction {
    public TumblingWindowFunction(FunctionCall function, ExpressionScope window) {
        super(function, "TumblingWindow", window);
    }

    @Override
    protected ComputedValue computeValue(List<ComputedValue> values, Object state) throws Exception {
        return window(values, 1);
    }

    @Override
    protected ComputedValue computeFinal(List<ComputedValue> values) throws Exception {
        return computeValue(values, null);
    }

    /**
     * The latest window starting on a multiple of hop seconds that holds the timestamp; hop is
     * the argument at hopIndex. A NULL timestamp gives NULL.
     */
    static ComputedValue window(List<ComputedValue> values, int hopIndex) throws Exception {
        if (values.size() != hopIndex + 1) {
            throw ErrorHandler.toException(new ErrorInfo(393221, "The window function takes a timestamp and its sizes."));
        }
        if (values.get(0).getValue() == null) {
            return new ComputedValue(null);
        }
        long time = DateConverter.toDate(values.get(0).getValue(), new DateContext()).getTime();
        long size = ValueConverter.asInt(values.get(1).getValue(), 0) * 1000L;
        long hop = ValueConverter.asInt(values.get(hopIndex).getValue(), 0) * 1000L;
        if (size <= 0 || hop <= 0 || hop > size) {
            throw ErrorHandler.toException(new ErrorInfo(393222, "The window size and hop must be positive, the hop no larger than the size."));
        }
        long start = Math.floorDiv(time, hop) * hop;
        return new ComputedValue(new Interval(new DateTime(start), new DateTime(start + size), "second"));
    }
}
