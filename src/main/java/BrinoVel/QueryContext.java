package BrinoVel;

import java.math.RoundingMode;

/**
 * What comparisons and conversions of a query depend on: whether text compares with regard to
 * case, and how numbers are rounded to a precision.
 */
public class QueryContext {
    private final boolean caseSensitive;
    private final RoundingMode rounding;

    public QueryContext(boolean caseSensitive, RoundingMode rounding) {
        this.caseSensitive = caseSensitive;
        this.rounding = rounding;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public RoundingMode getRounding() {
        return rounding;
    }

    /**
     * Compares two non-null values: as numbers when both are, else as text, with or without
     * regard to case.
     */
    int compare(Object a, Object b) {
        if (!caseSensitive && !(a instanceof Number) && !(b instanceof Number)) {
            int c = Expression.compareValues(a.toString().toLowerCase(), b.toString().toLowerCase());
            if (c != 0) {
                return c;
            }
        }
        return Expression.compareValues(a, b);
    }
}
