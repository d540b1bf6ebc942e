package BrinoVel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The properties of one request: names in any case, each with one or more values. A name
 * written with a trailing "#" adds a value instead of replacing them.
 */
class PropertySet {
    private final LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();

    PropertySet() {
    }

    /**
     * Creates a set holding the given settings.
     */
    PropertySet(Map<?, ?> settings) {
        for (Map.Entry<?, ?> entry : settings.entrySet()) {
            if (entry.getValue() != null) {
                set(entry.getKey().toString(), entry.getValue().toString());
            }
        }
    }

    /**
     * Returns the first value of a name, or null.
     */
    String get(String name) {
        List<String> list = values.get(name.toLowerCase(Locale.ROOT));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns every value of a name.
     */
    List<String> getAll(String name) {
        List<String> list = values.get(name.toLowerCase(Locale.ROOT));
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Replaces the values of a name.
     */
    void set(String name, String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        values.put(name.toLowerCase(Locale.ROOT), list);
    }

    /**
     * Adds a value to a name.
     */
    void add(String name, String value) {
        values.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(value);
    }

    /**
     * Sets a value, or adds one when the name ends with "#".
     */
    void put(String name, String value) {
        if (name.endsWith("#")) {
            add(name.substring(0, name.length() - 1), value);
        } else {
            set(name, value);
        }
    }
}
