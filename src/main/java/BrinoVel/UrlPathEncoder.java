/*
 * Provides a static helper that percent-encodes a URL path and then adjusts the result. The class
 * is also a parser callback that ignores every event except onError, which it passes to a delegate
 * when one is set.
 */
package BrinoVel;

public class UrlPathEncoder
    extends ParserCallbackBase
    implements ParserCallback
{
    private ErrorListener delegate;

    // Encodes a URL path.
    public static String encodePath(String url)
        throws EncodingException
    {
        PercentEncoder encoder = new PercentEncoder(null, new Object());
        encoder.setInput(ByteUtils.toBytes(url));
        encoder.setMode(3);
        encoder.setSpaceMode(2);

        String encoded = ByteUtils.toText(encoder.encode());

        // Some replacements.
        // 
        StringBuffer result = new StringBuffer();
        // This pass makes three changes to the encoder output: each '*' becomes %2a, a %20
        // sequence turns back into a space, and a '.' in the last position becomes %2E.
        for (int i = 0; i < encoded.length(); i++)
        {
            char c = encoded.charAt(i);

            if (c == '*')
            {
                result.append("%2a");
            }
            else if ((i < encoded.length() - 3)
                && (c == '%')
                && (encoded.charAt(i + 1) == '2')
                && (encoded.charAt(i + 2) == '0'))
            {
                // The check i < length - 3 requires at least one character after the %20, so
                // "a%20b" becomes "a b" but a trailing "a%20" stays encoded. Adding 2 to i,
                // together with the loop increment, skips the "20".
                result.append(' ');
                i = i + 2;
            }
            else if ((i == encoded.length() - 1)
                && (c == '.'))
            {
                result.append("%2E");
            }
            else
                result.append(c);
        }

        return result.toString();
    }

    @Override
    public void onStartElement(String accumulateData)
    {
    }

    @Override
    public void onEndElement(String accumulateData)
    {
    }

    @Override
    public void onElementType(String schemaName,
        String userType,
        String elementName,
        boolean isNillable)
    {
    }

    @Override
    public void onCharacters(String accumulateData)
    {
    }

    @Override
    public void onError(int errorType,
        String description)
    {
        // Errors are dropped when no delegate is set; every other callback in this class has an
        // empty body.
        if (delegate != null)
        {
            delegate.onError(errorType, description);
        }
    }

    @Override
    public void onKeyedData(String accumulateData,
        String[] compositeKey)
    {
    }

    @Override
    public void onStartArray(String accumulateData)
    {
    }

    @Override
    public void onEndArray(String accumulateData)
    {
    }

    @Override
    public void onComment(String accumulateData)
    {
    }

    @Override
    public void onFieldValue(String targetXPath,
        String targetFieldValue)
    {
    }

    @Override
    public void onArrayElementType(String elementName,
        String elementType,
        String arrayElementType,
        boolean nillable)
    {
    }

    @Override
    public void onMessage(String messageData,
        String contentType)
    {
    }

}
