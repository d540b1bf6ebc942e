package BrinoVel;

/**
 * Provides a convenience class to decompress data content into a different content stream.
 */
class CompressedDataContent extends ContentDecoder
{
    ByteSink output = null;
    int bytesWritten = 0;
    private long expectedLength = -2;
    private long consumedLength = 0;

    public CompressedDataContent()
    {
        contentType = 4;
    }

    /**
     * Creates a new CompressedDataContent object writing to the given output.
     *
     * @param output
     */
    public CompressedDataContent(ByteSink output)
    {
        contentType = 4;

        this.output = output;

        bytesWritten = 0;
    }

    /**
     * Decodes compressed data contents starting at the given offset.
     *
     * @param compressedData
     *
     * @return The position reached in the data.
     */
    @Override
    public int decode(byte[] compressedData, int offset)
        throws EncodingException
    {
        // already done
        if (complete)
            return offset;

        int position = offset;

        ChunkReader chunkBlockReader = new ChunkReader(compressedData, offset);

        // the first time through, read in the expected length.
        if (expectedLength == -2)
        {
            try
            {
                chunkBlockReader.readTag();
                expectedLength = chunkBlockReader.readLength();
            }
            catch (Exception exception)
            {
                return offset;
            }
        }

        // if the length equals -1, then it is terminated (not requesting a specific value).
        if (expectedLength == -1)
        {
            // decompress all data and append to the result buffer after each block update.
            while (!chunkBlockReader.atEnd())
            {
                try
                {
                    position = chunkBlockReader.getPosition();
                    byte[] uncompressedData = chunkBlockReader.readChunk();

                    bytesWritten += uncompressedData.length;

                    output.write(uncompressedData, 0, uncompressedData.length);
                }
                catch (Exception exception)
                {
                    return position;
                }
            }

            complete = true;

            return chunkBlockReader.getPosition() + 2;
        }

        // read blocks until the expected length has been consumed.
        while (consumedLength < expectedLength)
        {
            try
            {
                position = chunkBlockReader.getPosition();
                byte[] uncompressedData = chunkBlockReader.readChunk();

                consumedLength += (chunkBlockReader.getPosition() - position);
                bytesWritten += uncompressedData.length;

                output.write(uncompressedData, 0, uncompressedData.length);
            }
            catch (Exception exception)
            {
                return position;
            }
        }

        complete = true;

        return chunkBlockReader.getPosition();

    }

    @Override
    public void append(ContentAttribute attributeData)
        throws EncodingException
    {
        throw new EncodingException(702, "CompressedDataContent.append() is not supported.");
    }

}
