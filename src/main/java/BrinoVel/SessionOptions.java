package BrinoVel;

//----------------------------------------------------------------------------
//  Session options message.
//----------------------------------------------------------------------------

class SessionOptions extends SlotMessage
{
  //--------------------------------------------------------------------
  //  Is option slot 1 set.
  //--------------------------------------------------------------------

  public boolean isSet()
  {
    return isSlotSet(1);
  }

  //--------------------------------------------------------------------
  //  Constructor
  //--------------------------------------------------------------------

  public SessionOptions()
  {
    add(newBlock(20L));
    setMessageType(192);
    setSlot10Flag(true);

    setTimeout(0);
  }

  public long getStartTime()
  {
    return toLong(getSlot(0), 0L);
  }
  public long getEndTime()
  {
    return toLong(getSlot(1), 0L);
  }

  public boolean isEnabled()
  {
    return toBoolean(getSlot(4), false);
  }
  public boolean isVisible()
  {
    return toBoolean(getSlot(5), false) ;
  }

  public int getCount()
  {
        return toInt(getSlot(6));
  }

  public void setStartTime(long lng)
  {
    setSlot(fromLong(lng), 0);
  }
  public void setEndTime(long lng)
  {
    setSlot(fromLong(lng), 1);
  }
  public void setTimeout(long lng)
  {
    setSlot(fromLong(lng), 3);
  }
  public void setEnabled(boolean bol)
  {
      setSlot(fromBoolean(bol), 4);
  }
  public void setVisible(boolean bol)
  {
      setSlot(fromBoolean(bol), 5);
  }
  public void setSlot9Flag(boolean bol)
  {
          setSlot(fromBoolean(bol), 9);
  }

  public void setSlot10Flag(boolean bol)
  {
      setSlot(fromBoolean(bol), 10);
  }

  public void setCount(int count)
  {
  setSlot(fromInt(count), 6);
  }
  public void setKey(byte[] key)
  {
    setSlot(fromBytes(key), 2);
  }
}
