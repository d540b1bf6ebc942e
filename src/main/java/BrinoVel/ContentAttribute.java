package BrinoVel;

/**
 * An attribute of a content: its type and its value.
 */
class ContentAttribute {
    final String type;
    final byte[] value;

    ContentAttribute(String type, byte[] value) {
        this.type = type;
        this.value = value;
    }
}
