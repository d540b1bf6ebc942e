package BrinoVel;

//-----------------------------------------------------------------------
//  Date range for the last few quarters.
//-----------------------------------------------------------------------

class LastNQuartersRange extends DateRange
{
   //--------------------------------------------------------------------
   //  Constructor
   //--------------------------------------------------------------------
   public LastNQuartersRange(DateRangeContext context)
   {
     super(context);
   }
   
   //----------------------------------------------------------------
   //  The name for the date range.
   //----------------------------------------------------------------

   @Override
   public String getName()
   {
     return "LAST_N_QUARTERS";
   }

   //----------------------------------------------------------------
   //  Return the beginning of the date range.
   //----------------------------------------------------------------
   
   @Override
   public TypedValue getStart()
   {
     DateTime calendar = new DateTime();

     int month = calendar.getMonth();

     // Back to the first month of this quarter, then further back by the quarter count.
     calendar.addMonths(-1 * ((month - 1) % 3 + 3 * count));

     calendar = new DateTime(calendar.getYear(), calendar.getMonth(), 1, 0, 0, 0);
     return new TypedValue(ValueType.DATETIME, context.getDateConverter().toValue(calendar));
   }

   //----------------------------------------------------------------
   //  Return the end of the date range.
   //----------------------------------------------------------------
   
   @Override
   public TypedValue getEnd()
   {
     DateTime calendar = new DateTime();

     int month = calendar.getMonth();

     // Back to the first month of this quarter.
     calendar.addMonths(-1 * ((month - 1) % 3));

     calendar = new DateTime(calendar.getYear(), calendar.getMonth(), 1, 0, 0, 0);
     return new TypedValue(ValueType.DATETIME, context.getDateConverter().toValue(calendar));
   }
}
