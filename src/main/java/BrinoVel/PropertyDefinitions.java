package BrinoVel;

/**
 * A cursor over a flat property table of 19 slots a property. It starts before the first row;
 * next() steps to the following row.
 */
class PropertyDefinitions {
    static final int ROW_WIDTH = 19;
    private final String[] table;
    private int row = -1;

    /**
     * Creates a cursor over the given flat table.
     */
    PropertyDefinitions(String[] table) {
        this.table = table;
    }

    /**
     * Moves to the next row and tells whether there is one.
     */
    public boolean next() {
        if ((row + 1) * ROW_WIDTH + ROW_WIDTH > table.length) {
            return false;
        }
        row++;
        return true;
    }

    /**
     * Returns slot i of the current row.
     */
    public String getColumn(int i) {
        return table[row * ROW_WIDTH + i];
    }

    /**
     * A row applies to this build when its slot 8 is "true".
     */
    public boolean isApplicable() {
        return "true".equalsIgnoreCase(getColumn(8));
    }
}
