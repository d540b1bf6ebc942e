/*
 * Holds an As2Sender's settings. Each setter passes its value to the inherited set under a fixed
 * property name, and the base engine's log messages go out through the events' fireLog.
 */
package BrinoVel;

/**
 * The settings engine of As2Sender.
 */
class As2SenderEngine extends SenderEngine {
    /**
     * Receives the log events; it is set once, in the constructor.
     */
    private final As2SenderEvents events;

    As2SenderEngine(As2SenderEvents events, Object eventSource) {
        super(eventSource);
        this.events = events;
    }

    /**
     * Routes the base engine's log output to fireLog, so listeners see it as a log event.
     */
    @Override
    protected void log(int level, String message) {
        events.fireLog(level, message);
    }

    void setSenderId(String value) throws EngineException {
        set("SenderId", value);
    }

    void setReceiverId(String value) throws EngineException {
        set("ReceiverId", value);
    }

    void setUrl(String value) throws EngineException {
        set("Url", value);
    }

    /**
     * The only setter that passes an int; every other setter passes a string.
     */
    void setCompressionFormat(int value) throws EngineException {
        set("CompressionFormat", value);
    }

    void setEncryptionAlgorithm(String value) throws EngineException {
        set("EncryptionAlgorithm", value);
    }

    void setSubject(String value) throws EngineException {
        set("Subject", value);
    }

    void setReceiptUrl(String value) throws EngineException {
        set("ReceiptUrl", value);
    }

    void setContentType(String value) throws EngineException {
        set("ContentType", value);
    }

    void setSignatureAlgorithm(String value) throws EngineException {
        set("SignatureAlgorithm", value);
    }

    void setLocalHost(String value) throws EngineException {
        set("LocalHost", value);
    }
}
