/*
 * Walks a byte array from a start offset with one cursor, reading BER tag and length headers and
 * OCTET STRINGs whose content is zlib-compressed. Each read moves the cursor forward, so calls
 * must follow the order of the encoding. Reading past the end throws EncodingException 701.
 */
package BrinoVel;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads BER: tags, lengths (-1 for the indefinite form) and OCTET STRING chunks whose content is
 * zlib data, inflated.
 */
class ChunkReader {
    private final byte[] data;
    private int position;

    ChunkReader(byte[] data, int offset) {
        this.data = data;
        this.position = offset;
    }

    int getPosition() {
        return position;
    }

    private int next() throws EncodingException {
        if (position >= data.length) {
            throw new EncodingException(701, "The data ends too early.");
        }
        return data[position++] & 0xff;
    }

    /**
     * Reads a tag, with its high-tag-number form.
     */
    int readTag() throws EncodingException {
        int tag = next();
        // Low five bits all set means the high-tag-number form. Following bytes with the top bit
        // set continue it and are skipped, so only the first byte is returned: for 0x1f 0x81 0x05
        // the result is 0x1f.
        if ((tag & 0x1f) == 0x1f) {
            int b;
            do {
                b = next();
            } while ((b & 0x80) != 0);
        }
        return tag;
    }

    /**
     * Reads a length: short form, long form, or -1 for the indefinite form.
     */
    long readLength() throws EncodingException {
        int first = next();
        if (first < 0x80) {
            return first;
        }
        // 0x80 is the indefinite form. Any other value from 0x81 up gives the count of length
        // bytes that follow.
        if (first == 0x80) {
            return -1;
        }
        long length = 0;
        // Big-endian: 0x82 0x01 0x00 gives 256.
        for (int i = 0; i < (first & 0x7f); i++) {
            length = (length << 8) | next();
        }
        return length;
    }

    /**
     * Whether the end-of-contents octets 00 00 are next.
     */
    boolean atEnd() {
        // Only looks and does not move the cursor; it is false if fewer than two bytes remain.
        return position + 1 < data.length && data[position] == 0 && data[position + 1] == 0;
    }

    /**
     * Reads one OCTET STRING and inflates its zlib content.
     */
    byte[] readChunk() throws EncodingException {
        int tag = readTag();
        // Only the low five bits are compared, so the class and constructed bits are ignored: 0x04
        // and 0x24 both pass.
        if ((tag & 0x1f) != 4) {
            throw new EncodingException(703, "Expected an OCTET STRING, found tag " + tag + ".");
        }
        long length = readLength();
        // An indefinite length, or content that would run past the data, is rejected.
        if (length < 0 || position + length > data.length) {
            throw new EncodingException(701, "The data ends too early.");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data, position, (int) length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // If inflate makes no progress and still needs input or a dictionary, the
                // compressed data ends early. Without this check the loop would repeat forever.
                if (n == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new EncodingException(704, "The compressed data is cut.");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new EncodingException(704, "The compressed data is not valid: " + e.getMessage());
        } finally {
            // Frees the inflater's native memory on success and on every failure.
            inflater.end();
        }
        // The cursor moves past the content only after it has fully inflated. On failure it stays
        // just after the length header.
        position += (int) length;
        return out.toByteArray();
    }
}
