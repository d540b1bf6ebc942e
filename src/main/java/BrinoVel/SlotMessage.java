package BrinoVel;

/**
 * The tagged record under the names the session messages use: slots are children, blocks are
 * sequences and the message type is the tag class.
 */
class SlotMessage extends TaggedRecord {
    protected Sequence newBlock(long tag) {
        return createSequence(tag);
    }

    protected void add(Sequence block) {
        setRoot(block);
    }

    protected void setMessageType(int type) {
        setTagClass(type);
    }

    protected byte[] getSlot(int slot) {
        return getChild(slot);
    }

    protected void setSlot(byte[] element, int slot) {
        setChild(element, slot);
    }

    protected boolean isSlotSet(int slot) {
        return getChild(slot) != null;
    }

    protected byte[] fromLong(long value) {
        return encodeLong(value);
    }

    protected byte[] fromInt(int value) {
        return encodeInt(value);
    }

    protected byte[] fromBoolean(boolean value) {
        return encodeBoolean(value);
    }

    protected byte[] fromBytes(byte[] value) {
        return encodeBytes(value);
    }

    /**
     * A number slot, 0 when unset.
     */
    protected int toInt(byte[] element) {
        return toInt(element, 0);
    }
}
