package BrinoVel;

public class LastYearFunction extends SqlFunction {
   public LastYearFunction() {
      // 93 is java.sql.Types.TIMESTAMP. The function takes no arguments.
      super("LAST_YEAR", 93, 0, 0);
   }

   @Override
   public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
      this.validateArguments(args);
      DateTime now = DateTime.now();
      // The time of day is dropped before going back one year.
      DateTime date = new DateTime(now.getYear(), now.getMonth(), now.getDay());
      date.addYears(-1);
      return date;
   }
}
