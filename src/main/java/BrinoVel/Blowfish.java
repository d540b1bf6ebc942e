package BrinoVel;

import java.math.BigInteger;

/**
 * The Blowfish block function (64-bit blocks, 16 rounds). Its initial P-array and S-boxes are,
 * by definition, the hexadecimal digits of the fraction of pi: they are computed here once with
 * Machin's formula rather than typed in.
 */
final class Blowfish {
    private static final int[] PI_WORDS = piWords(18 + 4 * 256);

    private Blowfish() {
    }

    /**
     * The first count 32-bit words of the fraction of pi in hexadecimal.
     */
    private static int[] piWords(int count) {
        int bits = count * 32 + 64;
        BigInteger one = BigInteger.ONE.shiftLeft(bits);
        BigInteger pi = arctanInverse(5, one).shiftLeft(4).subtract(arctanInverse(239, one).shiftLeft(2));
        BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64);
        int[] words = new int[count];
        for (int i = 0; i < count; i++) {
            words[i] = fraction.shiftRight((count - 1 - i) * 32).intValue();
        }
        return words;
    }

    /**
     * arctan(1/x) in fixed point with the given one.
     */
    private static BigInteger arctanInverse(int x, BigInteger one) {
        BigInteger xSquared = BigInteger.valueOf((long) x * x);
        BigInteger term = one.divide(BigInteger.valueOf(x));
        BigInteger sum = term;
        for (int n = 3; term.signum() != 0; n += 2) {
            term = term.divide(xSquared);
            BigInteger part = term.divide(BigInteger.valueOf(n));
            sum = (n & 2) != 0 ? sum.subtract(part) : sum.add(part);
        }
        return sum;
    }

    /**
     * Builds the key's P-array and S-boxes: the pi words, P mixed with the key bytes, then every
     * entry replaced by encrypting the running block.
     */
    static void initKey(byte[] key, int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        System.arraycopy(PI_WORDS, 0, p, 0, 18);
        System.arraycopy(PI_WORDS, 18, s0, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 256, s1, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 512, s2, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 768, s3, 0, 256);
        int k = 0;
        for (int i = 0; i < 18; i++) {
            int word = 0;
            for (int j = 0; j < 4; j++) {
                word = (word << 8) | (key[k] & 0xff);
                k = (k + 1) % key.length;
            }
            p[i] ^= word;
        }
        byte[] block = new byte[8];
        int[][] tables = {p, s0, s1, s2, s3};
        for (int[] table : tables) {
            for (int i = 0; i < table.length; i += 2) {
                processBlock(block, p, s0, s1, s2, s3);
                table[i] = readInt(block, 0);
                table[i + 1] = readInt(block, 4);
            }
        }
    }

    /**
     * Encrypts the 8-byte block in place.
     */
    static void processBlock(byte[] block, int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        int left = readInt(block, 0);
        int right = readInt(block, 4);
        for (int i = 0; i < 16; i++) {
            left ^= p[i];
            right ^= ((s0[left >>> 24] + s1[(left >>> 16) & 0xff]) ^ s2[(left >>> 8) & 0xff]) + s3[left & 0xff];
            int swap = left;
            left = right;
            right = swap;
        }
        int swap = left;
        left = right ^ p[17];
        right = swap ^ p[16];
        writeInt(block, 0, left);
        writeInt(block, 4, right);
    }

    static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    static void writeInt(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) value;
    }
}
