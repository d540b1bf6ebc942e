package BrinoVel;

/**
 * How dates are written as text: a DateTime.format pattern.
 */
public class DateContext {
    final String format;

    public DateContext() {
        this("yyyy-MM-dd HH:mm:ss");
    }

    public DateContext(String format) {
        this.format = format;
    }
}
