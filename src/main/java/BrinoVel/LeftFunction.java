package BrinoVel;

import java.sql.Types;

/**
 * This class represents the SQL <LEFT> function.
 */
public class LeftFunction extends SqlFunction
{
  /**
   * Public constructor.
   */
  public LeftFunction()
  {
    super("LEFT", Types.VARCHAR, 2, 2);
  }

  /**
   * Evaluate the function. The first argument must be a string, the second a count; returns a string.
   *
   * @param context <b>ExecutionContext</b> the execution context.
   * @param args Array of objects: the string and the count.
   * @return the left part of the string, or <b>null</b> if the value is not calculated yet.
   * @throws FunctionException if args are wrong.
   * @throws Exception if the function fails.
   */
  @Override
  public Object evaluate(ExecutionContext context, Object[] args)
      throws Exception
  {
    checkArguments(args);

    // It's easier to use JDK String class.
    String value, retval;
    int count;

    if( isNull(args[0]) || isNull(args[1]))
    {
      // The value is not calculated yet.
      return null;
    }

    value = ValueConverter.asString(args[0], null);
    count = ValueConverter.asInt(args[1], 0);
    if( count < 0 )
    {
         throw FunctionException.create("Function", "Function '{0}': The count value requires a positive number.", new Object[] {getName()});
    }

    retval = value.substring(0, Math.min(value.length(), count));
    return retval;
  }
}
