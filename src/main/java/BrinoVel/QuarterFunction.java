package BrinoVel;

import java.sql.Types;

public class QuarterFunction extends SqlFunction {
    public QuarterFunction() {
        super("QUARTER", Types.INTEGER, 1, 1);
    }

    @Override
    public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
        checkArguments(args);
        if (isNull(args[0])) {
            return null;
        } else {
            // The argument is converted to a date, and its month is expected to be 1 to 12.
            int month = DateConverter.toDate(args[0], new DateContext()).getMonth();
            if (month > 0) {
                // Example: month 8 fails the checks for 3 and 6, passes the check for 9, and gives
                // quarter 3.
                if (month <= 3) {
                    return 1;
                } else if (month <= 6) {
                    return 2;
                } else if (month <= 9) {
                    return 3;
                } else if (month <= 12) {
                    return 4;
                } else {
                    throw FunctionException.create("Function", "Function '{0}': Month is not a valid value.", new Object[]{this.getName()});
                }
            } else {
                // Months below 1 and, in the branch above, above 12 raise the same invalid-month
                // error.
                throw FunctionException.create("Function", "Function '{0}': Month is not a valid value.", new Object[]{this.getName()});
            }
        }
    }
}
