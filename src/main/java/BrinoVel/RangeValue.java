package BrinoVel;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The value of a constraint: a single value, whose range is that value alone, or a range.
 */
public class RangeValue {
    private Object value;
    private final ValueRange range;

    public RangeValue(Object value) {
        this.value = value;
        this.range = null;
    }

    public RangeValue(ValueRange range) {
        this.value = range.getStart();
        this.range = range;
    }

    public Object getValue() {
        return value;
    }

    public ValueRange getRange() {
        return range != null ? range : new ValueRange(value, value);
    }

    /**
     * Compares the values: as numbers when both are, else as text.
     */
    public int compare(RangeValue other) {
        return Expression.compareValues(value, other.value);
    }

    /**
     * Rounds a number to the given count of decimal digits, with the context's rounding.
     */
    public void applyPrecision(int precision, QueryContext context) {
        if (precision >= 0 && range == null && value != null) {
            try {
                value = new BigDecimal(value.toString().trim()).setScale(precision,
                    context == null ? RoundingMode.HALF_UP : context.getRounding());
            } catch (NumberFormatException e) {
                // Text that is no number keeps its value.
            }
        }
    }
}
