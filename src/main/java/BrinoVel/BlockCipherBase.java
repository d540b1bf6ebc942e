package BrinoVel;

/**
 * The cipher stream under the name the key-schedule ciphers use: the block function is
 * applyKeySchedule, and the argument order is (iv, blockSize, ivLength, mode, offset, count),
 * mode being the stream's flags.
 */
abstract class BlockCipherBase extends CipherStream {
    protected boolean keyInitialized;
    protected boolean cipherInitialized;

    protected BlockCipherBase(byte[] iv, int blockSize, int ivLength, int mode, int offset, int count) {
        super(iv, blockSize, ivLength, offset, count, mode);
    }

    protected abstract void applyKeySchedule() throws Exception;

    @Override
    protected final void process() throws Exception {
        applyKeySchedule();
    }

    @Override
    protected boolean isReady() {
        return keyInitialized && cipherInitialized;
    }
}
