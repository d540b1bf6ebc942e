package BrinoVel;

import java.io.ByteArrayOutputStream;

/**
 * Writes bits least significant first into bytes, as RFC 1951 packs them.
 */
class BitWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int pending;
    private int pendingBits;

    /**
     * Writes the low count bits of value, least significant first.
     */
    void writeBits(int value, int count) {
        for (int i = 0; i < count; i++) {
            pending |= ((value >>> i) & 1) << pendingBits;
            if (++pendingBits == 8) {
                out.write(pending);
                pending = 0;
                pendingBits = 0;
            }
        }
    }

    /**
     * The bytes written, the last one padded with zero bits.
     */
    byte[] toByteArray() {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        copy.writeBytes(out.toByteArray());
        if (pendingBits > 0) {
            copy.write(pending);
        }
        return copy.toByteArray();
    }
}
