package BrinoVel;

import java.io.ByteArrayOutputStream;

/**
 * Percent-encodes bytes (RFC 3986), upper-case hex. Unreserved characters (letters, digits,
 * "-._~") are kept in every mode; mode 3 (a path) also keeps "/" and the other characters a path
 * segment may hold (":@!$&'()*+,;="). A space is kept in space mode 0, written "+" in mode 1 and
 * "%20" in mode 2.
 */
class PercentEncoder {
    private final ErrorListener listener;
    private byte[] input = new byte[0];
    private int mode;
    private int spaceMode = 2;

    PercentEncoder(ErrorListener listener, Object owner) {
        this.listener = listener;
    }

    void setInput(byte[] input) {
        this.input = input;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void setSpaceMode(int spaceMode) {
        this.spaceMode = spaceMode;
    }

    byte[] encode() throws EncodingException {
        if (input == null) {
            EncodingException error = new EncodingException(601, "There is no input to encode.");
            if (listener != null) {
                listener.onError(error);
            }
            throw error;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : input) {
            int c = b & 0xff;
            if (c == ' ' && spaceMode != 2) {
                out.write(spaceMode == 1 ? '+' : ' ');
            } else if (Character.isLetterOrDigit(c) && c < 0x80 || "-._~".indexOf(c) >= 0
                    || (mode == 3 && "/:@!$&'()*+,;=".indexOf(c) >= 0)) {
                out.write(c);
            } else {
                out.write('%');
                out.write(Character.toUpperCase(Character.forDigit(c >> 4, 16)));
                out.write(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return out.toByteArray();
    }
}
