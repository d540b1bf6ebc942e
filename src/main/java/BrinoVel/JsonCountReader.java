/*
 * Reads rows from a JSON REST endpoint for a single-table query and writes them to the request
 * context, with a separate path when the select list is a lone COUNT call. execute resolves the
 * table, chooses the request URL, gathers UUID and date column names from metadata, fills the
 * request properties and sends them with a JsonParser, registering this object as the row
 * listener. readRow then runs for each parsed row. In count mode it writes a schema row followed
 * by the count value; otherwise it reshapes UUID and date values and records a next-page URL for
 * paging.
 */
package BrinoVel;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

public class JsonCountReader
    extends RestReaderBase
    implements RestReader,
    RowListener
{
    private String nextRowsUrl = null;

    private HashMap metadataMap;
    private String[] uuidColumns = null;
    private String[] dateColumns = null;
    private boolean isDone = false;

    private String nextUrl = null;

    private StringBuilder buffer = new StringBuilder(36);
    
    private boolean isCountQuery = false;
    private String countColumn;

    @Override
    public String buildCriteria()
    {
        return "";
    }

    @Override
    public void execute(RequestContext context)
        throws ReaderException
    {
        try
        {
            initialize(context);

            TableReference reference = getElementRef();
            // getElementRef returns null when there is no query or statement, and also when the
            // statement names no table.
            if (reference == null)
                throw ErrorFactory.create("You must specify an element name.");

            // A non-empty rows@next property wins; only when it is absent is the URL built.
            // Because the ternary short-circuits, detectCountQuery runs only in that case, so a
            // rows@next request never enters count mode.
            this.nextRowsUrl =
                (!ConfigUtils.isNullOrEmpty(context.getProperty("rows@next"))) ? context
                    .getProperty("rows@next") : buildUrl(
                        reference,
                        detectCountQuery());

            try
            {
                // A failure while fetching metadata is caught and only logged below, so reading
                // goes on without UUID or date reshaping.
                ColumnMetadata[] columns =
                    ConfigParser.getColumns((DataConnection) this.connection, reference.getCatalog(),
                        reference.getSchema(), reference.getName());
                if (columns != null && columns.length > 0)
                {
                    ArrayList<String> uuidColumnList = null;
                    ArrayList<String> dateColumnList = null;
                    for (int i = 0; i < columns.length; i++)
                    {
                        // Columns whose type code equals 66647 form the UUID list used with
                        // formatUuid, and DATE columns form the list used with truncateDate. The
                        // names are stored normalized, and readRow looks them up by these names in
                        // the row index map.
                        if (columns[i].getTypeCode() == 66647)
                        {
                            if (uuidColumnList == null)
                                uuidColumnList = new ArrayList<>();

                            uuidColumnList.add(ConfigUtils.normalizeName(columns[i].getName()));
                        }
                        else if (columns[i].getTypeCode() == Types.DATE)
                        {
                            if (dateColumnList == null)
                                dateColumnList = new ArrayList<>();

                            dateColumnList.add(ConfigUtils.normalizeName(columns[i].getName()));
                        }
                    }

                    // Each array stays null when no column matched, and readRow checks for that
                    // before looping.
                    if (uuidColumnList != null)
                        this.uuidColumns =
                            uuidColumnList.toArray(new String[uuidColumnList.size()]);

                    if (dateColumnList != null)
                        this.dateColumns =
                            dateColumnList.toArray(new String[dateColumnList.size()]);

                }
            }
            catch (Exception e)
            {
                connection.log(5, LogCategory.METADATA,
                    "Failed to retrieve metadata for the UUID columns:" +
                        ConfigUtils.getMessage(e));
            }

            // Set the request properties.
            this.properties.put("requesttype", "get");
            this.properties.put("restUrl", nextRowsUrl);
            this.properties.put("operation", "Search");
            // In count mode the whole /json object is the repeated element, so each response
            // yields one row; otherwise each entry under /json/rows is a row. Both mappings below
            // use the key elementmaps# and expose /done and the next link URL to readRow as
            // __done__ and __nexturl__.
            this.properties.put("repeatElementXpath", (this.isCountQuery) ? "/json" : "/json/rows");
            this.properties.put("elementmaps#", "/done|__done__");
            this.properties.put("elementmaps#", "/links/next/url|__nexturl__");

            context.send(
                new JsonParser(),
                this.properties,
                this);
        }
        catch (Exception e)
        {
            // Errors the handler recognizes are wrapped with severity 0 in the data-source
            // category; any other exception is replaced by a new error that carries only its
            // message.
            if (ErrorHandler.isHandled(e))
                throw ErrorHandler.wrap(
                    e,
                    ErrorFactory.builder("The entry could not be retrieved: {0}",
                        ConfigUtils.getMessage(e))
                        .severity(0)
                        .category(ErrorCategory.DATA_SOURCE)
                        .build());
            else
                throw ErrorFactory.create("The entry could not be retrieved: {0}",
                    new Object[]
                        { ConfigUtils.getMessage(e) });
        }
    }

    @Override
    public void readRow(RowData row)
        throws ReaderException
    {
        if (this.isCountQuery)
        {
            // buildColumns runs on every count row, so each count row written is preceded by its
            // own schema row.
            buildColumns();
            
            // This local map shadows the field and indexes the context's current row, which is
            // where the count value is placed.
            HashMap metadataMap = context.getRow().getIndexMap();
            Vector metaData = context.getRow().getValues();

            HashMap inputMap = row.getIndexMap();
            Vector inputData = row.getValues();

            Enumeration keyEnum = ConfigUtils.keys(inputMap);
            while (keyEnum.hasMoreElements())
            {
                String key = (String)keyEnum.nextElement();

                // Evaluate count() result column
                if(ConfigUtils.equalsIgnoreCase("count", key))
                {
                    // Only the key matching count, ignoring case, is copied into the column named
                    // by countColumn; other keys in the parsed row are skipped.
                    setIndexedValue(metadataMap, metaData, this.countColumn, (String) inputData.get(((Integer) inputMap.get(key)).intValue()));
                }
            }

            context.writeRow();
        }
        else
        {
            // The index map, the done flag and the next URL are captured from the first row only,
            // and later rows reuse them. true is passed as the fallback when parsing __done__.
            if (this.metadataMap == null)
            {
                this.metadataMap = row.getIndexMap();

                this.isDone = ConfigUtils.parseBoolean(row.getValue("__done__"), true);
                this.nextUrl = row.getValue("__nexturl__");
            }

            Vector data = row.getValues();

            // Format 32-digit hex values of UUID columns as dashed UUID strings.
            if (this.uuidColumns != null && this.uuidColumns.length > 0)
            {
                for (int i = 0; i < this.uuidColumns.length; i++)
                {
                    String uuidColumnName = this.uuidColumns[i];
                    if (this.metadataMap.containsKey(uuidColumnName))
                    {
                        // The bounds check and the String test below skip missing or non-text
                        // values rather than failing.
                        int index = ((Integer) this.metadataMap.get(uuidColumnName)).intValue();

                        if (index >= 0 && index < data.size() && data.get(index) instanceof String)
                        {
                            // The reformatted value is written through the context by column name;
                            // the row's own data vector is left unchanged.
                            context.setValue(uuidColumnName, formatUuid((String) data.get(index)));
                        }
                    }
                }
            }

            // if date columns need to be truncated, truncate it here. 
            if (this.dateColumns != null && this.dateColumns.length > 0)
            {
                for (int i = 0; i < this.dateColumns.length; i++)
                {
                    String dateColumnName = this.dateColumns[i];
                    if (this.metadataMap.containsKey(dateColumnName))
                    {
                        int index = ((Integer) this.metadataMap.get(dateColumnName)).intValue();

                        if (index >= 0 && index < data.size() && data.get(index) instanceof String)
                        {
                            context.setValue(dateColumnName, truncateDate((String) data.get(index)));
                        }
                    }
                }
            }

            // A next-page link is stored only while the response is not done and a next URL
            // exists. It is joined to the url property and placed in rows@next, which execute
            // prefers on a later call.
            if (!this.isDone && !ConfigUtils.isNullOrEmpty(this.nextUrl))
                setIndexedValue(this.metadataMap, data, "rows@next",
                    joinPath(this.properties.get("url"), this.nextUrl));

            context.writeRow();
        }
    }

    /**
     * Reformats only 32-character strings made entirely of hex digits, inserting a dash after
     * indexes 7, 11, 15 and 19; for example 0123456789abcdef0123456789abcdef becomes
     * 01234567-89ab-cdef-0123-456789abcdef. The first non-hex character returns the input
     * unchanged, and other lengths and null pass straight through.
     */
    private String formatUuid(String uuid)
    {
        if (uuid != null && uuid.length() == 32)
        {
            // The buffer is a field reused across calls, so it is emptied before each use.
            buffer.setLength(0);

            // Ensure UUID is completely hex digits.
            for (int i = 0; i < uuid.length(); i++)
            {
                char c = uuid.charAt(i);

                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))
                    ;
                else
                    return uuid;

                buffer.append(c);

                if (i == 7 || i == 11 || i == 15 || i == 19)
                    buffer.append('-');

            }

            return buffer.toString();
        }
        else
        {
            return uuid;
        }
    }

    /**
     * Keeps the first 10 characters, so a 19-character value is cut to 10. Shorter strings and
     * null are returned unchanged.
     */
    private String truncateDate(String dateString)
    {
        if (dateString != null && dateString.length() >= 10)
            return dateString.substring(0, 10);
        else
            return dateString;
    }

    /**
     * Sets count mode only when the select list is exactly one FunctionCall named COUNT, ignoring
     * case. The count column takes the call's alias when it has one and the function name
     * otherwise. The return value reads the field, so it also reflects any earlier detection.
     */
    private boolean detectCountQuery()
    {
        if (this.query != null && this.query.getStatement() != null)
        {
            ExpressionList<Expression> selectList = this.query.getStatement().getSelectList();
            if (selectList != null && selectList.size() == 1)
            {
                Expression expression = selectList.get(0);
                if (expression instanceof FunctionCall)
                {
                    FunctionCall function = (FunctionCall) expression;
                    if (ConfigUtils.equalsIgnoreCase("COUNT", function.getName()))
                    {
                        this.isCountQuery = true;
                        if (!ConfigUtils.isNullOrEmpty(function.getAlias()))
                            this.countColumn = function.getAlias();
                        else
                            this.countColumn = function.getName();
                    }
                }
            }
            

            return this.isCountQuery;
        }

        return false;
    }

    private void buildColumns()
        throws ReaderException
    {
        context.setValue("@isschema", "true");
        context.setValue("ColumnName", this.countColumn);
        context.setValue("SystemDataType", "integer");
        
        if(!ConfigUtils.equalsIgnoreCase("count", this.countColumn))
            context.setValue(this.countColumn, "");
            
        context.writeRow();
    }

    /**
     * Returns the statement's table, or null when there is no query or statement to read it from.
     */
    private TableReference getElementRef()
    {
        if (this.query == null || this.query.getStatement() == null)
            return null;

        return this.query.getStatement().getTable();
    }
}
