/*
 * Defines the date range from midnight at the start of tomorrow to midnight at the start of the
 * following day. Each bound takes a new DateTime, shifts it by days, drops the time of day, and
 * converts it through the context's date converter.
 */
package BrinoVel;

//-----------------------------------------------------------------------
//  Tomorrow's date range.
//-----------------------------------------------------------------------

class TomorrowRange extends DateRange
{
   //--------------------------------------------------------------------
   //  Constructor
   //--------------------------------------------------------------------
   public TomorrowRange(DateRangeContext context)
   {
     super(context);
   }
   
   //----------------------------------------------------------------
   //  The name for the date range.
   //----------------------------------------------------------------

   @Override
   public String getName()
   {
     return "TOMORROW";
   }

   //----------------------------------------------------------------
   //  Return the beginning of the date range.
   //----------------------------------------------------------------
   
   @Override
   public TypedValue getStart()
   {
     DateTime calendar = new DateTime();

     // Adding the day before truncating lets DateTime roll over months and years; at 15:00 on a
     // month's last day the start becomes the next month's first day at 00:00:00.
     calendar.addDays(1);
     // Rebuilding from year, month and day with zero hours, minutes and seconds puts the bound at
     // midnight.
     calendar = new DateTime(calendar.getYear(), calendar.getMonth(),
                                   calendar.getDay(), 0, 0, 0);
     return new TypedValue(ValueType.DATETIME, context.getDateConverter().toValue(calendar));
   }

   //----------------------------------------------------------------
   //  Return the end of the date range.
   //----------------------------------------------------------------
   
   @Override
   public TypedValue getEnd()
   {
     DateTime calendar = new DateTime();

     // Two days ahead, truncated the same way, puts the end exactly one calendar day after the
     // start.
     calendar.addDays(2);
     calendar = new DateTime(calendar.getYear(), calendar.getMonth(),
                                   calendar.getDay(), 0, 0, 0);
     return new TypedValue(ValueType.DATETIME, context.getDateConverter().toValue(calendar));
   }
}
