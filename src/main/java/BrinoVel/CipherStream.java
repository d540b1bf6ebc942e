package BrinoVel;

/**
 * Runs a block function over data in output feedback mode (OFB): each block of key stream is the
 * block function of the one before, starting from the IV, and is XORed with the data. Only the
 * forward function is needed, and the same stream both encrypts and decrypts.
 * <p>
 * update(buffer) transforms, in place, the bytes of each buffer from start on, length of them
 * (a negative length: to the buffer's end). The key stream runs on from call to call, unless
 * flags has bit 1 (RESTART) set, which starts every call again from the IV.
 */
abstract class CipherStream {
    static final int RESTART = 1;

    /** The block the block function works on, in place. */
    protected byte[] block;
    protected boolean keyReady;
    protected boolean ivReady;
    private final byte[] iv;
    private final int start;
    private final int length;
    private final int flags;
    private int used;

    /**
     * @param iv the initialisation vector; its first ivLength bytes are used
     * @param blockSize the block size in bytes
     * @param ivLength how many bytes of the IV are used, at most the block size
     */
    protected CipherStream(byte[] iv, int blockSize, int ivLength, int start, int length, int flags) {
        this.block = new byte[blockSize];
        this.iv = new byte[blockSize];
        System.arraycopy(iv, 0, this.iv, 0, Math.min(ivLength, iv.length));
        this.start = start;
        this.length = length;
        this.flags = flags;
        restart();
    }

    private void restart() {
        System.arraycopy(iv, 0, block, 0, block.length);
        used = block.length;
    }

    /**
     * Applies the block function to block in place.
     */
    protected abstract void process() throws Exception;

    /**
     * Whether the key and the IV are set.
     */
    protected boolean isReady() {
        return keyReady && ivReady;
    }

    /**
     * Encrypts or decrypts the buffer's range in place and returns the buffer.
     */
    public byte[] update(byte[] buffer) throws Exception {
        if (!isReady()) {
            throw new EngineException(501, "The cipher has no key or IV.");
        }
        if ((flags & RESTART) != 0) {
            restart();
        }
        int end = length < 0 ? buffer.length : Math.min(buffer.length, start + length);
        for (int i = start; i < end; i++) {
            if (used == block.length) {
                process();
                used = 0;
            }
            buffer[i] ^= block[used++];
        }
        return buffer;
    }
}
