package BrinoVel;

import java.util.HashMap;
import java.util.Vector;

public class SyncApiUrlBuilder {
    protected ExecutionContext context = null;
    protected PropertySet properties = null;
    protected WhereClauseBuilder filterWriter;
    protected CloudConnection connection = null;
    protected QueryInfo query;

    protected void initialize(ExecutionContext context) throws ProviderException {
        // The default entry point permits user credentials.
        initializeWithContext(context, true);
    }

    protected void initializeWithContext(ExecutionContext context, Boolean userCredentialsPermitted) throws ProviderException {
        this.context = context;
        this.filterWriter = new WhereClauseBuilder();
        this.connection = (CloudConnection)this.context.getAttribute("connection");
        this.query = (QueryInfo)this.context.getAttribute("query");
        // A property set assigned earlier, for example by a subclass, is kept instead of the
        // context's.
        if (this.properties == null) {
            this.properties = context.getProperties();
        }

        // The connection string's values are merged in before properties are applied, so the
        // applied settings include them.
        ConfigUtils.mergeInto(context.getConnectionString(), this.properties, false);
        this.applyProperties(this.properties, userCredentialsPermitted);
    }

    protected void applyProperties(PropertySet properties, boolean userCredentialsPermitted) throws ProviderException {
        PropertyApplier.apply(this.context, properties, userCredentialsPermitted);
    }

    protected String buildUrl(TableReference table, boolean count) throws ProviderException {
        String uri = this.properties.get("url");
        // The table's schema names the folder. The folder property is used only when the schema is
        // empty, and an error is raised if both are empty.
        String folder = table.getSchema();
        if (ConfigUtils.isNullOrEmpty(folder)) {
            folder = this.properties.get("folder");
            if (ConfigUtils.isNullOrEmpty(folder)) {
                throw ErrorFactory.create("The property {0} can not be null or empty.", new Object[]{"folder"});
            }
        }

        if (ConfigUtils.isNullOrEmpty(uri)) {
            throw ErrorFactory.create("The property {0} can not be null or empty.", new Object[]{"url"});
        } else {
            // Example: url "api/", folder "f" and table "T" give "api/syncapi/f/T".
            uri = this.joinPath(uri, "syncapi/" + folder);
            uri = this.joinPath(uri, table.getTableName());
            if (count) {
                uri = this.joinPath(uri, "count");
            }

            // Count requests end in /count and carry no countHint.
            if (!count) {
                uri = this.appendPageSize(uri);
            }

            // A criteria property overrides the filter built from the query's WHERE clause.
            String where = this.properties.get("criteria");
            if (ConfigUtils.isNullOrEmpty(where)) {
                where = this.buildCriteria();
            }

            if (!ConfigUtils.isNullOrEmpty(where)) {
                uri = this.appendParam(uri, "where", where);
            }

            // Omitted when the select list cannot be expressed as plain names.
            String columns = this.buildColumns();
            if (!ConfigUtils.isNullOrEmpty(columns)) {
                uri = this.appendParam(uri, "columns", columns);
            }

            return uri;
        }
    }

    protected String joinPath(String base, String addend) {
        // Joins with exactly one slash. "a/" plus "/b" and "a" plus "b" both give "a/b", and an
        // empty side returns the other side.
        if (ConfigUtils.isNullOrEmpty(base)) {
            return addend;
        } else if (ConfigUtils.isNullOrEmpty(addend)) {
            return base;
        } else if (base.endsWith("/")) {
            return addend.startsWith("/") ? base + addend.substring(1) : base + addend;
        } else {
            return addend.startsWith("/") ? base + addend : base + "/" + addend;
        }
    }

    protected String appendParam(String uri, String name, String value) {
        // The separator is "?" for the first parameter and "&" after that. Nothing is added when
        // the URL already ends in either.
        if (!uri.endsWith("?") && !uri.endsWith("&")) {
            if (uri.contains("?")) {
                uri = uri + "&";
            } else {
                uri = uri + "?";
            }
        }

        // Only the value is URL-encoded; the name is appended as given.
        uri = uri + name + "=" + ConfigUtils.urlEncode(value);
        return uri;
    }

    protected void setIndexedValue(HashMap mapping, Vector values, String key, String value) {
        // Keys are matched without regard to case and get positions in order of first appearance.
        // Example: "A", "b", "a" give indexes 0, 1, 0, so the third value replaces the first.
        String lowerKey = key.toLowerCase();
        int index;
        if (mapping.containsKey(lowerKey)) {
            index = (Integer)mapping.get(lowerKey);
        } else {
            index = mapping.size();
            // The size before the put equals the index just assigned, so the new key maps to the
            // next free slot.
            mapping.put(lowerKey, mapping.size());
        }

        // values is padded with nulls until it has a slot for every mapped key.
        while(mapping.size() > values.size()) {
            values.add(null);
        }

        values.set(index, value);
    }

    private String buildCriteria() {
        // Returns null when the query has no WHERE clause.
        if (this.query != null && this.query.getStatement() != null && this.query.getStatement().getWhere() != null) {
            try {
                StringBuilder sb = new StringBuilder();
                FilterExpression filter = this.query.getStatement().getWhere();
                if (filter == null) {
                    return null;
                } else {
                    TableReference table = this.query.getStatement().getTable();
                    // The filter is written using the column mapping that ConfigParser gives for
                    // this connection and table.
                    this.filterWriter.write(filter, sb, ConfigParser.getMapping(this.connection, table));
                    return sb.length() > 0 ? sb.toString() : null;
                }
            } catch (Exception e) {
                // Any exception while writing the filter yields null, so the URL simply carries no
                // where parameter.
                return null;
            }
        } else {
            return null;
        }
    }

    private String appendPageSize(String uri) throws ProviderException {
        // The default is 1000, and a smaller positive LIMIT caps it. Example: pageSize 1000 with
        // LIMIT 50 gives countHint=50. A non-positive page size adds no countHint.
        int pageSize = ConfigUtils.toInt(this.properties.get("pageSize"), 1000);
        int maxRecordCount = this.getMaxRecordCount();
        if (maxRecordCount > 0 && maxRecordCount < pageSize) {
            pageSize = maxRecordCount;
        }

        if (pageSize > 0) {
            uri = this.appendParam(uri, "countHint", pageSize + "");
        }

        return uri;
    }

    private int getMaxRecordCount() {
        if (this.query != null && this.query.getStatement() != null) {
            SelectStatement select = this.query.getSelect();
            if (select == null) {
                return -1;
            } else {
                Integer limit = select.getLimit();
                // A missing or non-positive LIMIT gives -1, meaning no cap.
                return limit != null && limit > 0 ? limit : -1;
            }
        } else {
            return -1;
        }
    }

    private String buildColumns() {
        if (this.query != null && this.query.getStatement() != null) {
            ColumnList<ColumnExpression> list = this.query.getStatement().getColumns();
            if (list != null && list.size() != 0) {
                StringBuilder sb = new StringBuilder();

                for(int i = 0; i < list.size(); ++i) {
                    ColumnExpression column = list.get(i);
                    // A wildcard or function column anywhere in the list cancels the whole list,
                    // so no columns parameter is sent.
                    if (column instanceof WildcardColumn) {
                        return null;
                    }

                    if (column instanceof FunctionColumn) {
                        return null;
                    }

                    String name = column.getName();
                    // Columns without a name are skipped, and the rest are joined with commas.
                    if (!ConfigUtils.isNullOrEmpty(name)) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }

                        sb.append(name);
                    }
                }

                return sb.length() > 0 ? sb.toString() : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
