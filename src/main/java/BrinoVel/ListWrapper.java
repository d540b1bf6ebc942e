/*
 * Append-only list backed by a synchronized Vector that subclasses can reach as items.
 */
package BrinoVel;

import java.util.Vector;

/**
 * A list of entries.
 */
class ListWrapper {
    protected Vector items = new Vector();

    public void add(Object item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }
}
