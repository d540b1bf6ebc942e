package BrinoVel;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A date and time in a time zone (the system's unless converted), changed in place by the add
 * methods. Months are 1-based.
 */
public class DateTime {
    private ZonedDateTime value;

    /**
     * The current date and time.
     */
    public DateTime() {
        this(ZonedDateTime.now());
    }

    /**
     * The moment the given milliseconds after 1970-01-01T00:00:00Z.
     */
    public DateTime(long millis) {
        this(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /**
     * Midnight of the given local date.
     */
    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0);
    }

    /**
     * The given local date and time.
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(ZonedDateTime.of(year, month, day, hour, minute, second, 0, ZoneId.systemDefault()));
    }

    DateTime(ZonedDateTime value) {
        this.value = value;
    }

    public static DateTime now() {
        return new DateTime();
    }

    public DateTime addDays(int days) {
        value = value.plusDays(days);
        return this;
    }

    public DateTime addMonths(int months) {
        value = value.plusMonths(months);
        return this;
    }

    public DateTime addYears(int years) {
        value = value.plusYears(years);
        return this;
    }

    public int getYear() {
        return value.getYear();
    }

    public int getMonth() {
        return value.getMonthValue();
    }

    public int getDay() {
        return value.getDayOfMonth();
    }

    /**
     * Milliseconds since 1970-01-01T00:00:00Z.
     */
    public long getTime() {
        return value.toInstant().toEpochMilli();
    }

    /**
     * The same moment in UTC.
     */
    public DateTime toUtc() {
        return new DateTime(value.withZoneSameInstant(ZoneOffset.UTC));
    }

    /**
     * Formats with a java.time pattern in which "fff" stands for the milliseconds and an
     * unquoted Z for the zone offset ("Z" in UTC).
     */
    public String format(String pattern) {
        StringBuilder converted = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
                converted.append(c);
            } else if (!quoted && c == 'f') {
                converted.append('S');
            } else if (!quoted && c == 'Z') {
                converted.append("XXX");
            } else {
                converted.append(c);
            }
        }
        return value.format(DateTimeFormatter.ofPattern(converted.toString()));
    }

    @Override
    public String toString() {
        return format("yyyy-MM-dd HH:mm:ss");
    }
}
