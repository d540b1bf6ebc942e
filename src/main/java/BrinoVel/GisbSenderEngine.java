/*
 * Settings engine for a GisbSender: it stores each setting under a fixed name through the base
 * engine's set and forwards log output to the sender's events.
 */
package BrinoVel;

/**
 * The settings engine of GisbSender.
 */
class GisbSenderEngine extends SenderEngine {
    private final GisbSenderEvents events;

    GisbSenderEngine(GisbSenderEvents events, Object eventSource) {
        super(eventSource);
        this.events = events;
    }

    @Override
    protected void log(int level, String message) {
        // Log lines go to the events object given at construction, so listeners receive them
        // through fireLog with the same level.
        events.fireLog(level, message);
    }

    void setFromId(String value) throws EngineException {
        set("FromId", value);
    }

    void setProtocolVersion(String value) throws EngineException {
        set("ProtocolVersion", value);
    }

    void setSigningKey(byte[] value) throws EngineException {
        set("SigningKey", value);
    }

    void setReceiptDeliveryUrl(String value) throws EngineException {
        set("ReceiptDeliveryUrl", value);
    }

    void setReceiptType(String value) throws EngineException {
        set("ReceiptType", value);
    }

    void setEncryptionKey(byte[] value) throws EngineException {
        set("EncryptionKey", value);
    }
}
