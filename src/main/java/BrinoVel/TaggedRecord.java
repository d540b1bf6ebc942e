package BrinoVel;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A tagged sequence whose children sit at numbered slots. Each child is one BER element: a
 * string as UTF8String, a number as INTEGER, a flag as BOOLEAN, bytes as OCTET STRING and a
 * table as a SEQUENCE of (key, value) string pairs. A getter decodes its slot, or gives its
 * fallback when the slot is not set.
 */
class TaggedRecord {
    /**
     * The root sequence: its tag number and its children by slot.
     */
    static class Sequence {
        final long tag;
        final Map<Integer, byte[]> children = new TreeMap<>();

        Sequence(long tag) {
            this.tag = tag;
        }
    }

    private Sequence root = new Sequence(16);
    private int tagClass;

    protected Sequence createSequence(long tag) {
        return new Sequence(tag);
    }

    protected void setRoot(Sequence root) {
        this.root = root;
    }

    /**
     * The tag class bits of the root: 0, 64 (application), 128 (context) or 192 (private).
     */
    protected void setTagClass(int tagClass) {
        this.tagClass = tagClass;
    }

    public int getTagClass() {
        return tagClass;
    }

    public long getTag() {
        return root.tag;
    }

    protected byte[] getChild(int slot) {
        return root.children.get(slot);
    }

    protected void setChild(byte[] element, int slot) {
        root.children.put(slot, element);
    }

    private static byte[] element(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] bytes = BigInteger.valueOf(length).toByteArray();
            int skip = bytes[0] == 0 ? 1 : 0;
            out.write(0x80 | (bytes.length - skip));
            out.write(bytes, skip, bytes.length - skip);
        }
        out.writeBytes(content);
        return out.toByteArray();
    }

    /**
     * The content of an element and the position after it, from the given position.
     */
    private static int[] content(byte[] element, int position) {
        int first = element[position + 1] & 0xff;
        int start = position + 2;
        int length = first;
        if (first >= 0x80) {
            length = 0;
            for (int i = 0; i < (first & 0x7f); i++) {
                length = (length << 8) | (element[start++] & 0xff);
            }
        }
        return new int[]{start, start + length};
    }

    private static byte[] contentOf(byte[] element, int expectedTag) {
        if ((element[0] & 0xff) != expectedTag) {
            throw new IllegalArgumentException("Expected tag " + expectedTag + " but found " + (element[0] & 0xff) + ".");
        }
        int[] range = content(element, 0);
        return java.util.Arrays.copyOfRange(element, range[0], range[1]);
    }

    protected byte[] encodeString(String value) {
        return element(0x0c, value.getBytes(StandardCharsets.UTF_8));
    }

    protected byte[] encodeLong(long value) {
        return element(0x02, BigInteger.valueOf(value).toByteArray());
    }

    protected byte[] encodeInt(int value) {
        return encodeLong(value);
    }

    protected byte[] encodeBoolean(boolean value) {
        return element(0x01, new byte[]{(byte) (value ? 0xff : 0)});
    }

    protected byte[] encodeBytes(byte[] value) {
        return element(0x04, value);
    }

    protected long toLong(byte[] element, long fallback) {
        return element == null ? fallback : new BigInteger(contentOf(element, 0x02)).longValue();
    }

    protected int toInt(byte[] element, int fallback) {
        return element == null ? fallback : (int) toLong(element, fallback);
    }

    protected boolean toBoolean(byte[] element, boolean fallback) {
        return element == null ? fallback : contentOf(element, 0x01)[0] != 0;
    }

    /**
     * The pairs of a table element; an unset slot gives an empty table.
     */
    protected Hashtable toHashtable(byte[] element) {
        Hashtable table = new Hashtable();
        if (element == null) {
            return table;
        }
        byte[] pairs = element(0x30, contentOf(element, 0x30));
        int[] range = content(pairs, 0);
        for (int position = range[0]; position < range[1]; ) {
            int[] pair = content(pairs, position);
            int[] key = content(pairs, pair[0]);
            int[] value = content(pairs, key[1]);
            table.put(new String(pairs, key[0], key[1] - key[0], StandardCharsets.UTF_8),
                new String(pairs, value[0], value[1] - value[0], StandardCharsets.UTF_8));
            position = pair[1];
        }
        return table;
    }
}
