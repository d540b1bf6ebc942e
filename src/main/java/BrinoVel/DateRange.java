package BrinoVel;

/**
 * A named date range, such as TOMORROW: its start, included, and its end, excluded.
 */
abstract class DateRange {
    protected final DateRangeContext context;
    protected final int count;

    protected DateRange(DateRangeContext context) {
        this.context = context;
        this.count = context.getCount();
    }

    public abstract String getName();

    public abstract TypedValue getStart();

    public abstract TypedValue getEnd();
}
