package BrinoVel;

/**
 * What a date range needs: the converter that writes its dates and, for ranges of several
 * periods, their count.
 */
public class DateRangeContext {
    private final DateConverter dateConverter;
    private final int count;

    public DateRangeContext(DateConverter dateConverter, int count) {
        this.dateConverter = dateConverter;
        this.count = count;
    }

    public DateConverter getDateConverter() {
        return dateConverter;
    }

    public int getCount() {
        return count;
    }
}
