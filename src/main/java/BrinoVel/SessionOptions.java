/*
 * Builds and reads a session options record kept as numbered child slots of a tagged sequence,
 * with each getter decoding one slot and each setter encoding one. The constructor writes the
 * root, tag class, slot 10 flag and a zero timeout; the other slots stay unset until their setters
 * run.
 */
package BrinoVel;

//----------------------------------------------------------------------------
//  Session options message.
//----------------------------------------------------------------------------

class SessionOptions extends TaggedRecord
{
  //--------------------------------------------------------------------
  //  Is option slot 1 set.
  //--------------------------------------------------------------------

  public boolean isSet()
  {
    // True once slot 1 holds a value; that is the slot setEndTime writes and getEndTime reads.
    return getChild(1) != null;
  }

  //--------------------------------------------------------------------
  //  Constructor
  //--------------------------------------------------------------------

  public SessionOptions()
  {
    setRoot(createSequence(20L));
    setTagClass(192);
    setSlot10Flag(true);

    setTimeout(0);
  }

  public long getStartTime()
  {
    // Unset slots read as defaults: 0 for the times and the count, false for the flags.
    return toLong(getChild(0), 0L);
  }
  public long getEndTime()
  {
    return toLong(getChild(1), 0L);
  }

  public boolean isEnabled()
  {
    return toBoolean(getChild(4), false);
  }
  public boolean isVisible()
  {
    return toBoolean(getChild(5), false) ;
  }

  public int getCount()
  {
        return toInt(getChild(6), 0);
  }

  public void setStartTime(long value)
  {
    // Slot numbers pair each setter with its getter: 0 start, 1 end, 4 enabled, 5 visible, 6
    // count.
    setChild(encodeLong(value), 0);
  }
  public void setEndTime(long value)
  {
    setChild(encodeLong(value), 1);
  }
  public void setTimeout(long value)
  {
    setChild(encodeLong(value), 3);
  }
  public void setEnabled(boolean value)
  {
      setChild(encodeBoolean(value), 4);
  }
  public void setVisible(boolean value)
  {
      setChild(encodeBoolean(value), 5);
  }
  public void setSlot9Flag(boolean value)
  {
          setChild(encodeBoolean(value), 9);
  }

  public void setSlot10Flag(boolean value)
  {
      setChild(encodeBoolean(value), 10);
  }

  public void setCount(int count)
  {
  setChild(encodeInt(count), 6);
  }
  public void setKey(byte[] key)
  {
    // The key occupies slot 2, and no getter here reads it back.
    setChild(encodeBytes(key), 2);
  }
}
