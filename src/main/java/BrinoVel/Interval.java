package BrinoVel;

/**
 * The values from start, included, to end, excluded, in a unit (such as "second") when the
 * ends are times; the empty interval has no values.
 */
public class Interval {
    private static final Interval EMPTY = new Interval(null, null, null);
    private final Object start;
    private final Object end;
    private final String unit;

    public Interval(Object start, Object end, String unit) {
        this.start = start;
        this.end = end;
        this.unit = unit;
    }

    public static Interval empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public Object getStart() {
        return start;
    }

    public Object getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return isEmpty() ? "[]" : "[" + start + ", " + end + ")" + (unit == null ? "" : " " + unit);
    }
}
