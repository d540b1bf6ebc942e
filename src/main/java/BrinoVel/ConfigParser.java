/*
 * Turns a connection string into a key/value table, and loads a table's column metadata through a
 * ColumnListLoader, caching it on the DataConnection by lower-cased folder and table. getMapping
 * wraps that lookup for filter writers and turns any failure into a logged null, while typeCode
 * maps the loader's type names onto java.sql.Types codes.
 */
package BrinoVel;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Parses connection strings, and gives the column metadata of tables.
 */
class ConfigParser {
    /**
     * Parses "Name=Value;Name2='a;b';Name3=\"x\"" into a table. Quotes are removed; a doubled
     * quote inside quotes stands for one. Keys keep their case.
     */
    static Hashtable parse(String connectString) {
        Hashtable result = new Hashtable();
        if (connectString == null) {
            return result;
        }
        int i = 0;
        int n = connectString.length();
        while (i < n) {
            int eq = connectString.indexOf('=', i);
            int semi = connectString.indexOf(';', i);
            // A segment with no = before the next ; is skipped whole: in Flag;A=1 the Flag part is
            // dropped and A=1 is read.
            if (eq < 0 || (semi >= 0 && semi < eq)) {
                i = semi < 0 ? n : semi + 1;
                continue;
            }
            String key = connectString.substring(i, eq).trim();
            i = eq + 1;
            // Only spaces are skipped before a value; a tab stays part of it.
            while (i < n && connectString.charAt(i) == ' ') {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && (connectString.charAt(i) == '\'' || connectString.charAt(i) == '"')) {
                char quote = connectString.charAt(i++);
                while (i < n) {
                    char c = connectString.charAt(i++);
                    if (c == quote) {
                        // A doubled quote inside quotes adds one quote and goes on, so 'it''s'
                        // reads as it's.
                        if (i < n && connectString.charAt(i) == quote) {
                            value.append(quote);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        value.append(c);
                    }
                }
                // Text after the closing quote up to the next ; is dropped.
                int next = connectString.indexOf(';', i);
                i = next < 0 ? n : next + 1;
            } else {
                // An unquoted value runs to the next ; and keeps any trailing spaces; end + 1 may
                // pass n, which ends the loop.
                int next = connectString.indexOf(';', i);
                int end = next < 0 ? n : next;
                value.append(connectString, i, end);
                i = end + 1;
            }
            // Empty keys are dropped, and a repeated key keeps its last value.
            if (!key.isEmpty()) {
                result.put(key, value.toString());
            }
        }
        return result;
    }

    /**
     * The columns of a table, loaded once a connection from the syncapi's metadata. The schema,
     * or else the Folder setting, names the folder.
     */
    static ColumnMetadata[] getColumns(DataConnection connection, String catalog, String schema, String table) throws ProviderException {
        String folder = ConfigUtils.isNullOrEmpty(schema) ? connection.settings.get("folder") : schema;
        // Cache key example: folder Sales and table Orders give sales.orders, so lookups ignore
        // case.
        String key = (folder + "." + table).toLowerCase(Locale.ROOT);
        ColumnMetadata[] cached = connection.columnCache.get(key);
        if (cached != null) {
            return cached;
        }
        PropertySet properties = new PropertySet(connection.settings.properties);
        properties.set("tablename", table);
        if (!ConfigUtils.isNullOrEmpty(schema)) {
            properties.set("schemaname", schema);
        }
        ExecutionContext context = new ExecutionContext(connection, null, properties);
        new ColumnListLoader().load(context);
        List<ColumnMetadata> columns = new ArrayList<>();
        for (RowData row : context.getRows()) {
            // IsKey counts only as the exact text true, while IsNullable accepts any case and
            // defaults to true; an unreadable ColumnSize becomes 0.
            columns.add(new ColumnMetadata(row.getValue("ColumnName"), typeCode(row.getValue("SystemDataType")),
                "true".equals(row.getValue("IsKey")), ConfigUtils.toInt(row.getValue("ColumnSize"), 0),
                ConfigUtils.parseBoolean(row.getValue("IsNullable"), true)));
        }
        ColumnMetadata[] result = columns.toArray(new ColumnMetadata[0]);
        // The same array is handed to every later caller for this key.
        connection.columnCache.put(key, result);
        return result;
    }

    /**
     * The table's fields for a filter writer, or null when its metadata cannot be had; the
     * writer then leaves every condition to be applied to the rows.
     */
    static Schema getMapping(CloudConnection connection, TableReference table) {
        try {
            return new Schema(getColumns((DataConnection) connection, table.getCatalog(), table.getSchema(), table.getName()));
        } catch (Exception e) {
            connection.log(1, LogCategory.METADATA, "Failed to retrieve metadata: " + ConfigUtils.getMessage(e));
            return null;
        }
    }

    /**
     * The java.sql.Types code of a syncapi type name; 66647 stands for a UUID.
     */
    static int typeCode(String type) {
        // Matching ignores case; null and unknown names fall to VARCHAR.
        switch (type == null ? "" : type.toLowerCase(Locale.ROOT)) {
            case "uuid":
            case "guid":
                return 66647;
            case "date":
                return Types.DATE;
            case "time":
                return Types.TIME;
            case "datetime":
            case "timestamp":
                return Types.TIMESTAMP;
            case "decimal":
                return Types.DECIMAL;
            case "int":
            case "integer":
                return Types.INTEGER;
            case "bigint":
            case "long":
                return Types.BIGINT;
            case "smallint":
                return Types.SMALLINT;
            case "tinyint":
                return Types.TINYINT;
            case "double":
            case "float":
                return Types.DOUBLE;
            case "bool":
            case "boolean":
                return Types.BOOLEAN;
            default:
                return Types.VARCHAR;
        }
    }
}
