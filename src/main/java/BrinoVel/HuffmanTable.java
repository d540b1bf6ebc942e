package BrinoVel;

import java.util.PriorityQueue;

/**
 * A canonical Huffman code (RFC 1951, 3.2.2) over length symbols, built from their frequencies
 * with code lengths limited by the table's kind: 0 for literals/lengths and 1 for distances (15
 * bits), 2 for the code-length alphabet (7 bits).
 */
class HuffmanTable {
    final int kind;
    final int maxBits;
    int[] frequencies;
    byte[] codeLengths;
    int[] codes;
    private BitWriter output;

    HuffmanTable(int kind, int length) {
        this.kind = kind;
        this.maxBits = kind == 2 ? 7 : 15;
        this.frequencies = new int[length];
        this.codeLengths = new byte[length];
        this.codes = new int[length];
    }

    /**
     * Builds the code lengths from the frequencies, halving the frequencies until no code is
     * longer than the limit, then the canonical codes. A lone used symbol gets length 1.
     */
    void build() {
        int[] weights = frequencies.clone();
        while (!assignLengths(weights)) {
            for (int i = 0; i < weights.length; i++) {
                if (weights[i] > 0) {
                    weights[i] = Math.max(1, weights[i] / 2);
                }
            }
        }
        int[] count = new int[maxBits + 1];
        for (byte length : codeLengths) {
            count[length]++;
        }
        count[0] = 0;
        int[] next = new int[maxBits + 1];
        int code = 0;
        for (int bits = 1; bits <= maxBits; bits++) {
            code = (code + count[bits - 1]) << 1;
            next[bits] = code;
        }
        for (int i = 0; i < codeLengths.length; i++) {
            if (codeLengths[i] != 0) {
                codes[i] = next[codeLengths[i]]++;
            }
        }
    }

    private boolean assignLengths(int[] weights) {
        PriorityQueue<long[]> queue = new PriorityQueue<>((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        int nodes = weights.length;
        int[] parent = new int[weights.length * 2];
        for (int i = 0; i < weights.length; i++) {
            codeLengths[i] = 0;
            if (weights[i] > 0) {
                queue.add(new long[]{weights[i], i});
            }
        }
        if (queue.size() == 1) {
            codeLengths[(int) queue.peek()[1]] = 1;
            return true;
        }
        while (queue.size() > 1) {
            long[] a = queue.poll();
            long[] b = queue.poll();
            parent[(int) a[1]] = nodes;
            parent[(int) b[1]] = nodes;
            queue.add(new long[]{a[0] + b[0], nodes++});
        }
        int root = nodes - 1;
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > 0) {
                int depth = 0;
                for (int node = i; node != root; node = parent[node]) {
                    depth++;
                }
                if (depth > maxBits) {
                    return false;
                }
                codeLengths[i] = (byte) depth;
            }
        }
        return true;
    }

    void setOutput(BitWriter output) {
        this.output = output;
    }

    /**
     * Writes the symbol's code, most significant bit first, to the output.
     */
    void writeCode(int symbol) {
        int length = codeLengths[symbol];
        int reversed = Integer.reverse(codes[symbol]) >>> (32 - length);
        output.writeBits(reversed, length);
    }
}
