/*
 * Callbacks that a GisbSender's user implements, one for each event the engine fires, with
 * matching arguments.
 */
package BrinoVel;

/**
 * Receives the events of a GisbSender.
 */
public interface GisbSenderListener {
    void onStatus(int code, String description);

    void onError(int code, String description);

    void onLog(int level, String message);

    void onHeader(String field, String value);

    void onData(String name, byte[] data);

    /**
     * The accept array lets the handler write a result the caller can read.
     */
    void onSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void onMessage(String message);

    void onBlock(int direction, long bytesTransferred, int percentDone, byte[] data);
}
