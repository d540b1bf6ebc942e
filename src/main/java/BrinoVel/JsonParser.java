package BrinoVel;

import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a JSON response into rows. The property repeatElementXpath names the element whose
 * items are the rows ("/json" is the document, "/json/rows" its "rows" array); each of the
 * elementmaps, "path|name", adds the value at that path of the document to every row under the
 * name. Names are kept in lower case; nested values are kept as JSON text.
 */
public class JsonParser {
    /**
     * Parses the body and hands each row to the listener.
     */
    public void parse(String body, PropertySet properties, RowListener listener) throws ProviderException {
        Object document;
        try {
            document = new JSONTokener(body).nextValue();
        } catch (JSONException e) {
            throw new ReaderException("The response is not valid JSON: " + e.getMessage());
        }
        List<String> maps = properties.getAll("elementmaps");
        Object repeated = resolve(document, properties.get("repeatElementXpath"));
        HashMap index = new HashMap();
        if (repeated instanceof JSONObject) {
            readRow((JSONObject) repeated, document, maps, index, listener);
        } else if (repeated instanceof JSONArray) {
            for (Object item : (JSONArray) repeated) {
                if (item instanceof JSONObject) {
                    readRow((JSONObject) item, document, maps, index, listener);
                }
            }
        }
    }

    private void readRow(JSONObject element, Object document, List<String> maps, HashMap index, RowListener listener) throws ProviderException {
        Row row = new Row(index);
        for (String key : element.keySet()) {
            row.set(key, text(element.opt(key)));
        }
        for (String map : maps) {
            int bar = map.indexOf('|');
            row.set(map.substring(bar + 1), text(resolve(document, map.substring(0, bar))));
        }
        listener.readRow(row);
    }

    private static Object resolve(Object document, String path) {
        if (path == null) {
            return null;
        }
        if (path.equals("/json") || path.startsWith("/json/")) {
            path = path.substring(5);
        }
        Object node = document;
        for (String step : path.split("/")) {
            if (step.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(step);
        }
        return node;
    }

    private static String text(Object value) {
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
