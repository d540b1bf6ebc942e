/*
 * Events a parser reports while reading a document: element and array boundaries, character data,
 * comments, types, keyed and field values, messages and errors.
 */
package BrinoVel;

/**
 * Receives what a parser reads.
 */
public interface ParserCallback {
    void onStartElement(String accumulateData);

    void onEndElement(String accumulateData);

    void onElementType(String schemaName, String userType, String elementName, boolean isNillable);

    void onCharacters(String accumulateData);

    void onError(int errorType, String description);

    void onKeyedData(String accumulateData, String[] compositeKey);

    void onStartArray(String accumulateData);

    void onEndArray(String accumulateData);

    void onComment(String accumulateData);

    /**
     * Pairs a target XPath with the field value read there.
     */
    void onFieldValue(String targetXPath, String targetFieldValue);

    void onArrayElementType(String elementName, String elementType, String arrayElementType, boolean nillable);

    void onMessage(String messageData, String contentType);
}
