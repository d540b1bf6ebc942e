package BrinoVel;

/**
 * A byte array together with a position within it.
 */
class ByteChunk
{
    byte[] data;
    int offset = 0;
}
