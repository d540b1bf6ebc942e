package BrinoVel;

/**
 * The view a period is used in, with the format its dates are written in.
 */
public class QueryView {
    private final DateConverter dateFormat;

    public QueryView(DateConverter dateFormat) {
        this.dateFormat = dateFormat;
    }

    public DateConverter getDateFormat() {
        return dateFormat;
    }
}
