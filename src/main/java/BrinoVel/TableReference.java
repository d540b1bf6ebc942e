package BrinoVel;

/**
 * A table of a query: [catalog.][schema.]name, with an optional alias. The schema is the
 * syncapi folder.
 */
public class TableReference {
    private final String catalog;
    private final String schema;
    private final String name;
    private final String alias;
    private final SelectStatement query;

    public TableReference(String catalog, String schema, String name, String alias) {
        this(catalog, schema, name, alias, null);
    }

    private TableReference(String catalog, String schema, String name, String alias, SelectStatement query) {
        this.catalog = catalog;
        this.schema = schema;
        this.name = name;
        this.alias = alias;
        this.query = query;
    }

    /**
     * Starts a table that is the result of a nested query.
     */
    public static Builder from(SelectStatement query) {
        return new Builder(query);
    }

    /**
     * The nested query of a derived table; null for a named table.
     */
    public SelectStatement getQuery() {
        return query;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Builds a derived table.
     */
    public static class Builder {
        private final SelectStatement query;
        private String alias;

        Builder(SelectStatement query) {
            this.query = query;
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public TableReference build() {
            return new TableReference(null, null, alias, alias, query);
        }
    }
}
