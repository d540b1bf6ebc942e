package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class CodecTest {
    static final byte[] TEXT = "The quick brown fox jumps over the lazy dog, again and again, 100 bytes of text to go.".repeat(2)
        .substring(0, 100).getBytes(StandardCharsets.UTF_8);

    static byte[] ecb(String algorithm, byte[] key, byte[] block) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm));
        return cipher.doFinal(block);
    }

    @Test
    void blowfishMatchesTheJdkAndRoundTrips() throws Exception {
        byte[] zeros = new byte[16];
        new BlockCipherFilter(new byte[8], new byte[8], 0, -1, 0).update(zeros);
        assertEquals("4ef997456198dd78", HexFormat.of().formatHex(zeros, 0, 8));
        assertArrayEquals(ecb("Blowfish", new byte[8], new byte[8]), Arrays.copyOf(zeros, 8));
        byte[] key = "secret key".getBytes(StandardCharsets.UTF_8);
        byte[] iv = "initvect".getBytes(StandardCharsets.UTF_8);
        byte[] data = TEXT.clone();
        BlockCipherFilter encrypt = new BlockCipherFilter(key, iv, 0, -1, 0);
        encrypt.update(Arrays.copyOfRange(data, 0, 0));
        byte[] first = encrypt.update(Arrays.copyOfRange(data, 0, 37));
        byte[] rest = encrypt.update(Arrays.copyOfRange(data, 37, 100));
        byte[] cipherText = new byte[100];
        System.arraycopy(first, 0, cipherText, 0, 37);
        System.arraycopy(rest, 0, cipherText, 37, 63);
        assertFalse(Arrays.equals(TEXT, cipherText));
        assertArrayEquals(TEXT, new BlockCipherFilter(key, iv, 0, -1, 0).update(cipherText.clone()));
        assertFalse(Arrays.equals(cipherText, new BlockCipherFilter("other key".getBytes(), iv, 0, -1, 0).update(TEXT.clone())));
        byte[] framed = new BlockCipherFilter(key, iv, 10, 5, CipherStream.RESTART).update(TEXT.clone());
        assertFalse(Arrays.equals(Arrays.copyOfRange(TEXT, 10, 15), Arrays.copyOfRange(framed, 10, 15)));
        assertArrayEquals(TEXT, new BlockCipherFilter(key, iv, 10, 5, CipherStream.RESTART).update(framed.clone()));
        assertArrayEquals(Arrays.copyOfRange(TEXT, 15, 100), Arrays.copyOfRange(framed, 15, 100));
    }

    @Test
    void desMatchesTheJdkAndRoundTrips() throws Exception {
        byte[] key = HexFormat.of().parseHex("133457799bbcdff1");
        byte[] zeros = new BlockCipherStream(key, new byte[8], 0, 0, -1).update(new byte[8]);
        assertArrayEquals(ecb("DES", key, new byte[8]), zeros);
        byte[] cipherText = new BlockCipherStream(key, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 0, 0, -1).update(TEXT.clone());
        assertFalse(Arrays.equals(TEXT, cipherText));
        assertArrayEquals(TEXT, new BlockCipherStream(key, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 0, 0, -1).update(cipherText));
    }

    @Test
    void codeLengthsRunLengthEncode() {
        DeflateBlockEncoder encoder = new DeflateBlockEncoder(0, 31);
        byte[] lengths = {3, 3, 3, 3, 3, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2};
        encoder.codeLengths = lengths;
        encoder.encode();
        assertEquals(6, encoder.countCodes);
        assertArrayEquals(new byte[]{3, 16, 17, 5, 18, 2}, Arrays.copyOf(encoder.codeVal, 6));
        assertEquals(List.of(1, 1, 9), List.of(encoder.codeExtra[1], encoder.codeExtra[2], encoder.codeExtra[4]));
        assertEquals(List.of(2, 3, 7), List.of(encoder.codeLen[1], encoder.codeLen[2], encoder.codeLen[4]));
    }

    @Test
    void dynamicBlockInflates() throws Exception {
        byte[] data = ("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbbbbbbbbbbbbbbcccccccccdddddeeef hello deflate "
            + "world, the code lengths go through the run-length alphabet").getBytes(StandardCharsets.US_ASCII);
        DeflateBlockEncoder literals = new DeflateBlockEncoder(0, 257);
        for (byte b : data) {
            literals.frequencies[b]++;
        }
        literals.frequencies[256] = 1;
        literals.build();
        DeflateBlockEncoder distances = new DeflateBlockEncoder(1, 1);
        distances.frequencies[0] = 1;
        distances.build();
        literals.encode();
        distances.encode();
        HuffmanTable lengthCodes = new HuffmanTable(2, 19);
        literals.countFrequencies(lengthCodes);
        distances.countFrequencies(lengthCodes);
        lengthCodes.build();
        assertTrue(Arrays.asList(literals.codeVal).size() > 0 && contains(literals.codeVal, literals.countCodes, 18));
        int[] order = {16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};
        int hclen = 19;
        while (hclen > 4 && lengthCodes.codeLengths[order[hclen - 1]] == 0) {
            hclen--;
        }
        BitWriter out = new BitWriter();
        out.writeBits(1, 1);
        out.writeBits(2, 2);
        out.writeBits(257 - 257, 5);
        out.writeBits(1 - 1, 5);
        out.writeBits(hclen - 4, 4);
        for (int i = 0; i < hclen; i++) {
            out.writeBits(lengthCodes.codeLengths[order[i]], 3);
        }
        literals.writeTo(out, lengthCodes);
        distances.writeTo(out, lengthCodes);
        literals.setOutput(out);
        for (byte b : data) {
            literals.writeCode(b);
        }
        literals.writeCode(256);
        Inflater inflater = new Inflater(true);
        inflater.setInput(out.toByteArray());
        byte[] result = new byte[data.length + 10];
        int n = inflater.inflate(result);
        assertTrue(inflater.finished());
        assertArrayEquals(data, Arrays.copyOf(result, n));
    }

    static boolean contains(byte[] values, int count, int value) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    static byte[] zlib(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] buffer = new byte[200];
        return Arrays.copyOf(buffer, deflater.deflate(buffer));
    }

    static byte[] chunk(byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(4);
        out.write(content.length);
        out.writeBytes(content);
        return out.toByteArray();
    }

    @Test
    void compressedContentDecodesBothLengthForms() throws Exception {
        byte[] chunks = concat(chunk(zlib("first part, ")), chunk(zlib("second part")));
        byte[] definite = concat(new byte[]{9, 9, 0x24, (byte) 0x81, (byte) chunks.length}, chunks, new byte[]{7});
        ByteArrayBuilder sink = new ByteArrayBuilder();
        CompressedDataContent content = new CompressedDataContent(sink);
        assertEquals(definite.length - 1, content.decode(definite, 2));
        assertTrue(content.isComplete());
        assertEquals("first part, second part", new String(sink.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(5, content.decode(definite, 5));

        byte[] indefinite = concat(new byte[]{0x24, (byte) 0x80}, chunks, new byte[]{0, 0, 7});
        ByteArrayBuilder second = new ByteArrayBuilder();
        CompressedDataContent streamed = new CompressedDataContent(second);
        assertEquals(indefinite.length - 1, streamed.decode(indefinite, 0));
        assertEquals("first part, second part", new String(second.toByteArray(), StandardCharsets.UTF_8));

        CompressedDataContent cut = new CompressedDataContent(new ByteArrayBuilder());
        int stopped = cut.decode(Arrays.copyOf(indefinite, indefinite.length - 8), 0);
        assertFalse(cut.isComplete());
        assertEquals(2 + chunk(zlib("first part, ")).length, stopped);
        EncodingException refused = assertThrows(EncodingException.class, () -> cut.append(new ContentAttribute("t", new byte[0])));
        assertEquals(702, refused.getCode());
    }

    @Test
    void compressedContentTakesAnEmptyChunk() throws Exception {
        byte[] chunks = concat(chunk(zlib("a")), chunk(zlib("")), chunk(zlib("b")));
        ByteArrayBuilder sink = new ByteArrayBuilder();
        CompressedDataContent content = new CompressedDataContent(sink);
        assertEquals(2 + chunks.length, content.decode(concat(new byte[]{0x24, (byte) chunks.length}, chunks), 0));
        assertTrue(content.isComplete());
        assertEquals("ab", new String(sink.toByteArray(), StandardCharsets.UTF_8));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    @Test
    void recordsKeepTheirSlots() {
        FieldRecord field = new FieldRecord();
        assertEquals(4294967295L, field.getSize());
        assertEquals(65535, field.getCount());
        assertEquals(0L, field.getPosition());
        assertTrue(field.getAttributes().isEmpty());
        field.setSize(1L << 40);
        field.setCount(-3);
        field.setPosition(77);
        field.setName("n");
        field.setChild(new byte[]{0x30, 8, 0x30, 6, 0x0c, 1, 'k', 0x0c, 1, 'v'}, 9);
        assertEquals(1L << 40, field.getSize());
        assertEquals(-3, field.getCount());
        assertEquals(77L, field.getPosition());
        assertEquals(Map.of("k", "v"), field.getAttributes());
        assertEquals(192, field.getTagClass());
        assertEquals(16L, field.getTag());

        SessionOptions options = new SessionOptions();
        assertFalse(options.isSet());
        assertFalse(options.isEnabled());
        assertEquals(0, options.getCount());
        options.setStartTime(5);
        options.setEndTime(9);
        options.setEnabled(true);
        options.setVisible(true);
        options.setCount(3);
        options.setKey(new byte[]{1});
        assertTrue(options.isSet());
        assertEquals(5L, options.getStartTime());
        assertEquals(9L, options.getEndTime());
        assertTrue(options.isEnabled() && options.isVisible());
        assertEquals(3, options.getCount());
        assertEquals(20L, options.getTag());
    }

    static String readPart(BoundaryInputStream in, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[size];
        int n;
        while ((n = in.read(buffer, 0, size)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.US_ASCII) + "|" + n;
    }

    @Test
    void boundaryStreamSplitsParts() throws Exception {
        byte[] body = "one--BOUND\r\ntwo two--BOUND\r\nthree".getBytes(StandardCharsets.US_ASCII);
        BoundaryInputStream bytes = new BoundaryInputStream(new ByteArrayInputStream(body), "--BOUND".getBytes());
        assertEquals("one#\r\ntwo two#\r\nthree", readBytes(bytes));

        BoundaryInputStream parts = new BoundaryInputStream(new ByteArrayInputStream(body), "--BOUND".getBytes());
        assertEquals("one|-2", readPart(parts, 3));
        assertEquals("\r\ntwo two|-2", readPart(parts, 50000));
        assertEquals("\r\nthree|-1", readPart(parts, 4));

        String big = "x".repeat(19995);
        byte[] straddle = (big + "--BOUND" + "tail").getBytes(StandardCharsets.US_ASCII);
        BoundaryInputStream across = new BoundaryInputStream(new ByteArrayInputStream(straddle), "--BOUND".getBytes());
        assertEquals(19995, across.readToEnd().length);
        assertEquals("tail", across.readString(new TextEncoding("US-ASCII")));
        BoundaryInputStream single = new BoundaryInputStream(new ByteArrayInputStream(straddle), "--BOUND".getBytes());
        int count = 0;
        while (single.read() >= 0) {
            count++;
        }
        assertEquals(19995, count);

        BoundaryInputStream skip = new BoundaryInputStream(new ByteArrayInputStream(body), "--BOUND".getBytes());
        assertTrue(skip.skipToBoundary());
        assertTrue(skip.skipToBoundary());
        assertFalse(skip.skipToBoundary());
    }

    static String readBytes(BoundaryInputStream in) throws Exception {
        StringBuilder seen = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            seen.append(c == -2 ? "#" : String.valueOf((char) c));
        }
        return seen.toString();
    }

    /** A source whose first read ends after the given number of bytes. */
    static ByteArrayInputStream shortFirstRead(String body, int first) {
        return new ByteArrayInputStream(body.getBytes(StandardCharsets.US_ASCII)) {
            boolean started;

            @Override
            public synchronized int read(byte[] target, int offset, int length) {
                int count = super.read(target, offset, started ? length : Math.min(length, first));
                started = true;
                return count;
            }
        };
    }

    @Test
    void boundaryStreamReadsBytesAfterTheLastDelimiter() throws Exception {
        String d = "\r\n--XYZ";
        String body = "preamble" + d + "\r\nName: a\r\n\r\nfirst" + d + "\r\n\r\nsecond" + d + "--\r\n";
        BoundaryInputStream in = new BoundaryInputStream(new ByteArrayInputStream(body.getBytes(StandardCharsets.US_ASCII)), d.getBytes());
        assertEquals("preamble#\r\nName: a\r\n\r\nfirst#\r\n\r\nsecond#--\r\n", readBytes(in));
        assertEquals("ab#c", readBytes(new BoundaryInputStream(shortFirstRead("ab" + d + "c", 1), d.getBytes())));
    }

    @Test
    void boundaryTerminatorCheckStopsAtTheBufferedBytes() throws Exception {
        String d = "\r\n--XYZ";
        String body = "one" + d + "\r\ntwo, a longer second part" + d + "--\r\n";
        BoundaryInputStream in = new BoundaryInputStream(shortFirstRead(body, 3 + d.length()), d.getBytes());
        in.setCheckTerminator(true);
        assertEquals("one#\r\ntwo, a longer second part#--\r\n", readBytes(in));
    }
}
