/*
 * Decodes bytes as text in a charset chosen by name.
 */
package BrinoVel;

import java.nio.charset.Charset;

/**
 * A character encoding by name.
 */
class TextEncoding {
    private final Charset charset;

    TextEncoding(String name) {
        // An unknown charset name fails here, not in decode.
        this.charset = Charset.forName(name);
    }

    String decode(byte[] bytes) {
        return new String(bytes, charset);
    }
}
