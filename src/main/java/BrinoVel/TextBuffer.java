package BrinoVel;

/**
 * Text built up in place.
 */
class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    void clear() {
        text.setLength(0);
    }

    String getText() {
        return text.toString();
    }

    /**
     * Replaces the text; null makes it empty.
     */
    void setText(String value) {
        clear();
        append(value);
    }

    void append(String value) {
        if (value != null) {
            text.append(value);
        }
    }

    int length() {
        return text.length();
    }
}
