package BrinoVel;

import java.util.Collection;
import java.util.TreeSet;

/**
 * The columns expressions can be bound to, by name in any case.
 */
public class BindContext {
    private final TreeSet<String> columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    public BindContext(Collection<String> columns) {
        this.columns.addAll(columns);
    }

    public boolean hasColumn(String name) {
        return columns.contains(name);
    }
}
