package BrinoVel;

import java.util.HashMap;

/**
 * A row, the name the loaders use.
 */
public class Row extends RowData {
    public Row() {
    }

    public Row(HashMap indexMap) {
        super(indexMap);
    }
}
