package BrinoVel;

import java.util.HashMap;
import java.util.Vector;

/**
 * One row: values by position, and a map from lowercase names to positions. The rows of one
 * response share their map.
 */
public class RowData {
    private final HashMap indexMap;
    private final Vector values = new Vector();

    public RowData() {
        this(new HashMap());
    }

    public RowData(HashMap indexMap) {
        this.indexMap = indexMap;
    }

    public HashMap getIndexMap() {
        return indexMap;
    }

    public HashMap getIndexes() {
        return indexMap;
    }

    public Vector getValues() {
        return values;
    }

    /**
     * The value of a name in any case, or null.
     */
    public String getValue(String name) {
        Object index = indexMap.get(name.toLowerCase());
        if (index == null || (Integer) index >= values.size()) {
            return null;
        }
        Object value = values.get((Integer) index);
        return value == null ? null : value.toString();
    }

    /**
     * Sets the value of a name, adding the name when it is new.
     */
    public void set(String name, String value) {
        String key = name.toLowerCase();
        Integer index = (Integer) indexMap.get(key);
        if (index == null) {
            index = indexMap.size();
            indexMap.put(key, index);
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }
}
