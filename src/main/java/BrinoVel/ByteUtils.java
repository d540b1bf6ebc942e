package BrinoVel;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes and back, in UTF-8.
 */
class ByteUtils {
    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
