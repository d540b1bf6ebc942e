package BrinoVel;

import java.util.Hashtable;

class FieldRecord extends TaggedRecord {
    public long getSize() {
        return this.toLong(this.getChild(2), 4294967295L);
    }

    public int getCount() {
        return this.toInt(this.getChild(3), 65535);
    }

    public long getPosition() {
        return this.toLong(this.getChild(4), 0L);
    }

    public Hashtable getAttributes() {
        return this.toHashtable(this.getChild(9));
    }

    public void setName(String value) {
        this.setChild(this.encodeString(value), 0);
    }

    public void setValue(String value) {
        this.setChild(this.encodeString(value), 1);
    }

    /**
     * Setters and getters share slot numbers, so a value written by setSize is read back by
     * getSize from child 2.
     */
    public void setSize(long value) {
        this.setChild(this.encodeLong(value), 2);
    }

    public void setCount(int value) {
        this.setChild(this.encodeInt(value), 3);
    }

    public void setPosition(long value) {
        this.setChild(this.encodeLong(value), 4);
    }

    public FieldRecord() {
        // The root sequence is created before any setter can run, since every setter writes a
        // child slot into it.
        this.setRoot(this.createSequence(16L));
        this.setTagClass(192);
    }
}
