package BrinoVel;

/**
 * Reads the rows of a data source one at a time.
 */
public class DataReaderBase {
    protected final DataSource data;
    private int position = -1;

    public DataReaderBase(DataSource data) {
        this.data = data;
    }

    /**
     * Moves to the next row and tells whether there is one.
     */
    public boolean read() {
        if (position + 1 >= data.getRows().size()) {
            return false;
        }
        position++;
        return true;
    }

    /**
     * A value of the current row by name in any case.
     */
    public String getValue(String name) {
        return data.getRows().get(position).getValue(name);
    }
}
