package BrinoVel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import org.json.JSONObject;

/**
 * The context a statement runs in: its connection, query and properties, the HTTP requests it
 * sends, and the rows it writes. The row being read is the current row: a reader changes it
 * with setValue and hands it on with writeRow.
 */
public class ExecutionContext implements ResultSetBuilder, FunctionContext, DataSource {
    private final HashMap<String, Object> attributes = new HashMap<>();
    private final PropertySet properties;
    final Map<String, String> headers = new LinkedHashMap<>();
    int timeoutSeconds = 60;
    private final List<RowData> rows = new ArrayList<>();
    private RowData current = new Row();
    private ColumnInfo outputColumn;

    public ExecutionContext(CloudConnection connection, QueryInfo query, PropertySet properties) {
        attributes.put("connection", connection);
        attributes.put("query", query);
        this.properties = properties;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public PropertySet getProperties() {
        return properties;
    }

    /**
     * The connection string of the context's connection.
     */
    public String getConnectionString() {
        CloudConnection connection = (CloudConnection) attributes.get("connection");
        return connection == null ? "" : connection.settings.getConnectString();
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public String getSetting(String name) {
        return properties.get(name);
    }

    /**
     * Sets the column the expression being evaluated computes.
     */
    void setOutputColumn(ColumnInfo column) {
        this.outputColumn = column;
    }

    /**
     * The output column of the function being evaluated (index 0), or null.
     */
    public ColumnInfo getOutputColumn(int index) {
        return index == 0 ? outputColumn : null;
    }

    public RowData getRow() {
        return current;
    }

    /**
     * Makes the row the current row.
     */
    void setRow(RowData row) {
        current = row;
    }

    public void setValue(String name, String value) {
        current.set(name, value);
    }

    /**
     * Adds the current row to the rows written and starts an empty one.
     */
    public void writeRow() {
        rows.add(current);
        current = new Row();
    }

    /**
     * The rows written so far.
     */
    @Override
    public List<RowData> getRows() {
        return rows;
    }

    @Override
    public Row newRow() {
        current = new Row();
        return (Row) current;
    }

    @Override
    public void appendRow() {
        writeRow();
    }

    @Override
    public void execute(ResponseParser parser, PropertySet properties, RowHandler handler) throws ProviderException {
        send(parser, properties, row -> handler.addColumn((Row) row));
    }

    /**
     * Sends the GET request to the properties' restUrl and hands each row of the response to the
     * listener as the current row.
     */
    public void send(JsonParser parser, PropertySet properties, RowListener listener) throws ProviderException {
        String body = get(properties.get("restUrl"), properties);
        parser.parse(body, properties, row -> {
            current = row;
            listener.readRow(row);
        });
    }

    private String get(String url, PropertySet properties) throws ProviderException {
        CloudConnection connection = (CloudConnection) attributes.get("connection");
        try {
            HttpURLConnection http = (HttpURLConnection) URI.create(url).toURL().openConnection();
            if (http instanceof HttpsURLConnection) {
                ((HttpsURLConnection) http).setSSLSocketFactory(ServerTrustManager.socketFactory(properties, connection));
            }
            http.setConnectTimeout(timeoutSeconds * 1000);
            http.setReadTimeout(timeoutSeconds * 1000);
            headers.forEach(http::setRequestProperty);
            if (connection != null) {
                connection.log(2, LogCategory.REQUEST, "GET " + url);
            }
            int status = http.getResponseCode();
            InputStream in = status / 100 == 2 ? http.getInputStream() : http.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status / 100 != 2) {
                throw new ReaderException(errorMessage(body) + " (HTTP " + status + ")");
            }
            return body;
        } catch (IOException e) {
            throw new ProviderException("The request to " + url + " failed: " + ConfigUtils.getMessage(e), e);
        } catch (IllegalArgumentException e) {
            throw new ProviderException("The URL " + url + " is not valid.", e);
        }
    }

    private static String errorMessage(String body) {
        try {
            return new JSONObject(body).getString("message");
        } catch (RuntimeException e) {
            return body;
        }
    }
}
