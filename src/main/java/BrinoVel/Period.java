package BrinoVel;

/**
 * A period named by a keyword, such as THIS_MONTH: its start, included, and its end, excluded.
 */
abstract class Period {
    protected final QueryView view;

    protected Period(QueryView view) {
        this.view = view;
    }

    public abstract String getKeyword();

    public abstract Value getStartDate();

    public abstract Value getEndDate();
}
