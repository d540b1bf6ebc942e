/*
 * Loads the column metadata of one table from a REST service. load initializes with the result
 * set, then loadColumns checks the url, schema and table properties, builds a GET request against
 * the table's metadata path and runs it with this object as the row handler. Each returned column
 * row reaches addColumn, which collects it and notes whether any row is flagged as primary key.
 * After the request, buildColumns turns the collected rows into metadata rows. The hasPrimaryKey
 * flag shared by these two steps decides how key columns are chosen.
 */
package BrinoVel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ColumnListLoader extends LoaderBase implements MetadataLoader, RowHandler {

    /**
     * Filled in loadColumns from "schemaname", or from "folder" when that is empty, and written to
     * every row as BaseSchemaName.
     */
    private String schemaName;
    private ArrayList<Row> columns = new ArrayList<Row>();
    /**
     * Starts false and becomes true once any collected row has a true isprimarykey value; it never
     * goes back to false.
     */
    private boolean hasPrimaryKey = false;

    @Override
    public String buildCriteria() {
        return "";
    }

    @Override
    public void load(ResultSetBuilder resultset) throws ProviderException {
        initialize(resultset);
        loadColumns();
    }

    private void loadColumns() throws ProviderException {
        String url = properties.get("url");
        String tableName = properties.get("tablename");
        // Because "folder" is only the fallback, the error below names "folder" even when neither
        // property was set.
        schemaName = properties.get("schemaname");
        if(ConfigUtils.isNullOrEmpty(schemaName)) {
            schemaName = properties.get("folder");
        }

        if(ConfigUtils.isNullOrEmpty(url)) {
            throw ErrorFactory.create("The property {0} can not be null or empty.", new Object[]{"url"});
        }

        if(ConfigUtils.isNullOrEmpty(schemaName)) {
            throw ErrorFactory.create("The property {0} can not be null or empty.", new Object[]{"folder"});
        }

        if(ConfigUtils.isNullOrEmpty(tableName)) {
            throw ErrorFactory.create("You must specify an element name.");
        }

        // The path gets two extra segments: "syncapi/" plus the schema, then the table plus
        // "/metadata". For schema sales and table orders these are syncapi/sales and
        // orders/metadata.
        String restUrl = joinPath(joinPath(url, "syncapi/"+schemaName), tableName+ "/metadata");

        properties.set("requesttype", "get");
        properties.set("restUrl", restUrl);
        properties.set("operation", "ListColumns");
        // Each element of the /json/columns array becomes one row handed to addColumn.
        properties.set("repeatElementXpath", "/json/columns");
        // The response's /json/isView value is mapped under the name isview, which buildColumns
        // reads to set IsReadOnly.
        properties.add("elementmaps", "/json/isView|isview");

        ResponseParser parser = new ResponseParser();
        context.execute(parser, this.properties, this);
        // Runs only after execute returns, so every row has been collected and hasPrimaryKey is
        // final before any key is chosen.
        buildColumns(this.context);

    }

    @Override
    public void addColumn(Row column) throws ProviderException {
        // The parse is skipped once a key has been seen. Empty or unparsable flags count as false
        // through the default.
        if (hasPrimaryKey == false) {
            if(ConfigUtils.parseBoolean(getColumnValue(column.getIndexes(), column.getValues(), "isprimarykey"), false)) {
                hasPrimaryKey = true;
            }
        }
        columns.add(column);
    }

    /**
     * Adds a metadata row for each collected column.
     *
     * @throws ProviderException
     */
    private void buildColumns(ResultSetBuilder resultset) throws ProviderException {
        // return if no columns were received
        if (columns.size() == 0) {
            // With no rows collected, the result set gets no metadata rows and no error is raised.
            return;
        }
        for (int index = 0; index < columns.size(); index++) {
            Row column = columns.get(index);
            HashMap mappings = column.getIndexes();
            Vector values = column.getValues();
            String columnName = getColumnValue(mappings, values, "name");
            String dataType = getColumnValue(mappings, values, "type");
            String isPrimaryKey = getColumnValue(mappings, values, "isprimarykey");
            String columnSize = getColumnValue(mappings, values, "length");
            String precision = getColumnValue(mappings, values, "precision");
            String scale = getColumnValue(mappings, values, "scale");
            String useDecimal = getColumnValue(mappings, values, "usefloatingpointformat");
            String isView = getColumnValue(mappings, values, "isview");
            String isNullable = getColumnValue(mappings, values, "isnullable");
            // Falls back to the "nullable" attribute. If both are missing, IsNullable is set to
            // the empty string.
            if(ConfigUtils.isNullOrEmpty(isNullable)) {
                isNullable = getColumnValue(mappings, values, "nullable");
            }
            boolean primaryKey = false;
            // If any column is flagged, keys come only from the flags. If none is, a column named
            // ROWID in any letter case becomes the key, so "rowid" qualifies.
            if(hasPrimaryKey) {
                primaryKey = ConfigUtils.parseBoolean(isPrimaryKey, false);
            } else if(ConfigUtils.equalsIgnoreCase("ROWID", columnName)){
                primaryKey = true;
            }
            // skip columns without a name
            if (!ConfigUtils.isNullOrEmpty(columnName)) {
                Row col = resultset.newRow();
                col.set("BaseCatalogName", "Acme");
                col.set("BaseSchemaName", schemaName);
                col.set("ColumnName", columnName);
                col.set("IsKey", primaryKey ? "true" : "false");
                // An empty type falls back to VARCHAR. Otherwise toSystemDataType changes only
                // "byte" to tinyint.
                col.set("SystemDataType", ConfigUtils.isNullOrEmpty(dataType) ? "VARCHAR" : toSystemDataType(dataType));
                col.set("IsNullable", isNullable);
                col.set("IsReadOnly", ConfigUtils.parseBoolean(isView, false) ? "true" : "false");
                if(!ConfigUtils.isNullOrEmpty(columnSize)) {
                    col.set("ColumnSize", columnSize);
                }

                // For decimals, precision 0 and scale 0 with an empty usefloatingpointformat
                // become bigint. Precision 10 with scale 2 sets both numeric fields. Precision 2
                // with scale 5 sets neither, because p < s.
                if (ConfigUtils.equalsIgnoreCase("decimal", dataType)) {
                    if (ConfigUtils.isNullOrEmpty(precision) || ConfigUtils.isNullOrEmpty(scale) ) {
                        //do nothing
                    }  else {
                        int p = -1;
                        int s = -1;
                        try {
                            p = ConfigUtils.parseInt(precision, 0);
                            s = ConfigUtils.parseInt(scale, 0);
                        }  catch (Exception e) {
                            logger.log(1, LogCategory.METADATA, "Failed to retrieve metadata:" + ConfigUtils.getMessage(e));
                        }
                        // If parsing throws, p or s stays at -1, so neither branch applies and the
                        // column keeps the decimal type without numeric fields.
                        if(p == 0 && s == 0 && ConfigUtils.isNullOrEmpty(useDecimal)) {
                            col.set("SystemDataType", "bigint");
                        } else if(!(p <= 0 || s < 0 || p < s)) {
                            col.set("NumericPrecision", precision);
                            col.set("NumericScale", scale);
                        }
                    }
                }
                // Appends the row just filled by newRow and the set calls above.
                resultset.appendRow();
            }
        }
    }

    private String toSystemDataType(String dataType) {
        if (ConfigUtils.equalsIgnoreCase("byte", dataType)) {
            dataType = "tinyint";
        }
        return dataType;
    }

    /**
     * Returns the empty string, never null, when the attribute is not mapped, its index is outside
     * the values, or the stored value is null.
     */
    private String getColumnValue(HashMap mappings, Vector values, String attribute) {
        String attributeValue = "";
        if(mappings.containsKey(attribute)) {
            int index = ((Integer) mappings.get(attribute)).intValue();
            if(index >= 0 && index < values.size()) {
                Object obj = values.get(index);
                attributeValue = obj == null ? "" : obj.toString();
            }
        }

        return attributeValue;
    }

}
