/*
 * A destination for a slice of a byte array, given by offset and length.
 */
package BrinoVel;

/**
 * Takes bytes.
 */
interface ByteSink {
    void write(byte[] data, int offset, int length);
}
