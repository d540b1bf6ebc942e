package BrinoVel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An open element: its name, its attributes, the namespaces it declares and whether a rule
 * matched it.
 */
class ElementFrame {
    private String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, String> namespaces = new LinkedHashMap<>();
    private boolean matched;

    void setName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * Declares a namespace under its attribute name, "xmlns:prefix" or "xmlns".
     */
    void addNamespace(String name, String value) {
        namespaces.put(name, value);
    }

    /**
     * Appends the attribute's value to the buffer and tells whether it was found.
     */
    boolean lookupAttribute(String name, TextBuffer buffer) {
        String value = attributes.get(name);
        buffer.append(value);
        return value != null;
    }

    /**
     * Appends the URI of a namespace declared here, named by its prefix ("" for the default) or by
     * its attribute name, to the buffer and tells whether it was found.
     */
    boolean lookupNamespace(String name, TextBuffer buffer) {
        String value = namespaces.get(name);
        if (value == null) {
            value = namespaces.get(name.isEmpty() ? "xmlns" : "xmlns:" + name);
        }
        buffer.append(value);
        return value != null;
    }

    /**
     * Adds "name=uri" for each declared namespace; with skipDeclared, names the target already
     * declares are left out, so inner declarations collected first win.
     */
    void collectNamespaces(StringList target, boolean skipDeclared) {
        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
            boolean declared = target.stream().anyMatch(s -> s.startsWith(entry.getKey() + "="));
            if (!skipDeclared || !declared) {
                target.add(entry.getKey() + "=" + entry.getValue());
            }
        }
    }

    void setMatched(boolean matched) {
        this.matched = matched;
    }

    boolean isMatched() {
        return matched;
    }
}
