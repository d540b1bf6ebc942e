package BrinoVel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;

/**
 * A typed literal value.
 */
public class Value implements Operand {
    private final ValueType type;
    private final Object value;

    public Value(ValueType type, Object value) {
        this.type = value == null ? ValueType.NULL : type;
        this.value = value;
    }

    /**
     * An interval as one value.
     */
    public Value(Interval interval) {
        this(ValueType.INTERVAL, interval);
    }

    public ValueType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    /**
     * The value as text, or the default when it is null.
     */
    public String asString(String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    /**
     * The value as a date: a DateTime as it is, or text in ISO form ("yyyy-MM-dd", with a time
     * after "T" or a space, with or without an offset). Null gives the default.
     */
    public DateTime asDateTime(DateTime defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof DateTime) {
            return (DateTime) value;
        }
        String text = value.toString().trim().replace(' ', 'T');
        if (text.length() == 10) {
            return new DateTime(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()));
        }
        try {
            return new DateTime(OffsetDateTime.parse(text).toZonedDateTime());
        } catch (RuntimeException e) {
            return new DateTime(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()));
        }
    }

    @Override
    public String toString() {
        return asString("NULL");
    }
}
