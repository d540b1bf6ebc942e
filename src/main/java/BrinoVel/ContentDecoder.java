package BrinoVel;

/**
 * Decodes a content from BER-encoded data, possibly over several calls as the data arrives.
 */
abstract class ContentDecoder {
    /** The kind of content decoded. */
    protected int contentType;
    /** Set once the whole content has been decoded. */
    protected boolean complete;

    /**
     * Decodes from the offset and returns the position reached.
     */
    public abstract int decode(byte[] data, int offset) throws EncodingException;

    /**
     * Adds an attribute to the content.
     */
    public abstract void append(ContentAttribute attribute) throws EncodingException;

    public boolean isComplete() {
        return complete;
    }
}
