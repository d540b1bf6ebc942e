package BrinoVel;

/**
 * Block cipher stream that supplies a key schedule to BlockCipherBase.
 * 
 * @see BlockCipherBase
 * 
 */
class BlockCipherStream
    extends BlockCipherBase
{
    private int[] keySchedule = new int[32];

    /**
     * Constructs a block cipher stream.
     * 
     * @param keyBytes
     *            The bytes to generate the key schedule from.
     * @param iv
     *            The initialisation vector.
     */
    BlockCipherStream(byte[] keyBytes,
        byte[] iv,
        int mode,
        int offset,
        int count)
    {
        super(iv, 8, 8, mode, offset, count);
        CipherCore.expandKey(keyBytes, 0, keySchedule);
        keyInitialized = true;
        cipherInitialized = true;
    }

    @Override
    protected void applyKeySchedule()
        throws Exception
    {
        CipherCore.processBlock(block, keySchedule);
    }
}
