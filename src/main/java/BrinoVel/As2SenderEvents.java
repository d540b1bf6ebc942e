/*
 * The callbacks an As2Sender engine raises its events through, one method per kind of event.
 * As2SenderEngine sends its log lines through fireLog.
 */
package BrinoVel;

/**
 * The events a As2Sender engine raises; the wrapper hands each to its listener.
 */
public interface As2SenderEvents {
    void fireStatus(int code, String description);

    void fireError(int code, String description);

    void fireProgress(int direction);

    void fireLog(int level, String message);

    void fireHeader(String field, String value);

    void fireData(String name, byte[] data);

    void fireDataPart(String name, String type, String encoding, byte[] data);

    /**
     * accept is an array, so a value the callee stores in it is seen by the caller.
     */
    void fireSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void fireMessage(String message);

    void fireDone(int direction);

    void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data);
}
