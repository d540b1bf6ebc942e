package BrinoVel;

/**
 * Converts between values and dates, writing dates in its context's format.
 */
public class DateConverter {
    private final DateContext context;

    public DateConverter(DateContext context) {
        this.context = context;
    }

    /**
     * The date as text in the context's format.
     */
    public String toValue(DateTime date) {
        return date.format(context.format);
    }

    /**
     * The date as text in the context's format.
     */
    public String format(DateTime date) {
        return toValue(date);
    }

    /**
     * A value as a date: a DateTime, milliseconds, or text in the context's format or in ISO form.
     */
    static DateTime toDate(Object value, DateContext context) {
        if (value instanceof Number) {
            return new DateTime(((Number) value).longValue());
        }
        if (value instanceof DateTime) {
            return (DateTime) value;
        }
        try {
            return new DateTime(java.time.LocalDateTime.parse(value.toString(),
                java.time.format.DateTimeFormatter.ofPattern(context.format)).atZone(java.time.ZoneId.systemDefault()));
        } catch (RuntimeException e) {
            return new Value(ValueType.DATETIME, value).asDateTime(null);
        }
    }
}
