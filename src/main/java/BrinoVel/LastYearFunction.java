/*
 * Implements the zero-argument LAST_YEAR SQL function. It builds a date from today's year, month
 * and day only, then moves it back one year.
 */
package BrinoVel;

import java.sql.Types;

public class LastYearFunction extends SqlFunction {
   public LastYearFunction() {
      // The function takes no arguments.
      super("LAST_YEAR", Types.TIMESTAMP, 0, 0);
   }

   @Override
   public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
      this.checkArguments(args);
      DateTime now = DateTime.now();
      DateTime date = new DateTime(now.getYear(), now.getMonth(), now.getDay());
      date.addYears(-1);
      return date;
   }
}
