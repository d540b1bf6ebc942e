/*
 * The receiving side of the As2Sender events: there is one on-method for each fire-method of
 * As2SenderEvents, with the same parameters.
 */
package BrinoVel;

/**
 * Receives the events of a As2Sender.
 */
public interface As2SenderListener {
    void onStatus(int code, String description);

    void onError(int code, String description);

    void onProgress(int direction);

    void onLog(int level, String message);

    void onHeader(String field, String value);

    void onData(String name, byte[] data);

    void onDataPart(String name, String type, String encoding, byte[] data);

    /**
     * accept is an array, so an implementation can write into it and the caller reads the value.
     */
    void onSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void onMessage(String message);

    void onDone(int direction);

    void onBlock(int direction, long bytesTransferred, int percentDone, byte[] data);
}
