/*
 * A growable byte buffer that also serves as a ByteSink, plus a helper that searches a byte array
 * for a pattern.
 */
package BrinoVel;

import java.util.Arrays;

/**
 * Bytes built up by appending.
 */
class ByteArrayBuilder implements ByteSink {
    private byte[] data = new byte[256];
    private int size;

    void append(byte[] bytes, int offset, int length) {
        if (size + length > data.length) {
            // Doubles the capacity, or grows to exactly the needed size if that is larger. For
            // example, size 200 plus length 400 gives max(512, 600) = 600.
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + length));
        }
        System.arraycopy(bytes, offset, data, size, length);
        size += length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        append(bytes, offset, length);
    }

    byte[] toByteArray() {
        // Trims to size; spare capacity is not returned.
        return Arrays.copyOf(data, size);
    }

    /**
     * The first index from start at which pattern lies wholly before end, or -1.
     */
    static int indexOf(byte[] buffer, byte[] pattern, int start, int end) {
        // A plain scan. A negative start counts as 0, and an empty pattern matches at the first
        // allowed index that is not past end.
        outer:
        for (int i = Math.max(0, start); i + pattern.length <= end; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (buffer[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
