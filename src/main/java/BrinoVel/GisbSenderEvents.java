package BrinoVel;

/**
 * The events a GisbSender engine raises; the wrapper hands each to its listener.
 */
public interface GisbSenderEvents {
    void fireStatus(int code, String description);

    void fireError(int code, String description);

    void fireLog(int level, String message);

    void fireHeader(String field, String value);

    void fireData(String name, byte[] data);

    void fireSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void fireMessage(String message);

    void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data);
}
