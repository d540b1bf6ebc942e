package BrinoVel;

/**
 * An attribute of a start tag; a namespace declaration has the prefix "xmlns", or is named
 * "xmlns" for the default namespace.
 */
class XmlAttribute {
    private final String prefix;
    private final String localName;
    private final String value;

    XmlAttribute(String prefix, String localName, String value) {
        this.prefix = prefix == null ? "" : prefix;
        this.localName = localName;
        this.value = value;
    }

    String getPrefix() {
        return prefix;
    }

    String getLocalName() {
        return localName;
    }

    String getValue() {
        return value;
    }
}
