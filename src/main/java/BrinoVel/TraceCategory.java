package BrinoVel;

/**
 * A category of trace lines, such as SSL, or SSL/chain-id for one of its children.
 */
public class TraceCategory {
    private final String name;

    public TraceCategory(String name) {
        this.name = name;
    }

    /**
     * The child category of the given id; a null or empty id gives this category.
     */
    public TraceCategory child(String id) {
        return ConfigUtils.isNullOrEmpty(id) ? this : new TraceCategory(name + "/" + id);
    }

    @Override
    public String toString() {
        return name;
    }
}
