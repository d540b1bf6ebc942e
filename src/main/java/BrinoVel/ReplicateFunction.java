package BrinoVel;

import java.sql.Types;

/**
 * This class represents the SQL <REPLICATE> function.
 */
public class ReplicateFunction extends SqlFunction
{
  /**
   * Public constructor.
   */
  public ReplicateFunction()
  {
    super("REPLICATE", Types.VARCHAR, 2, 2);
  }

  @Override
  public boolean handlesOwnArguments() 
  {
    return true;
  }

  /**
   * Evaluate the function. All arguments must evaluate to an objects.
   *
   * @param context <b>ExecutionContext</b> the execution context.
   * @param args Array of objects: the string and the repeat count.
   * @return the repeated string, or <b>null</b> if the value is not calculated yet or the count is negative.
   * @throws FunctionException if the result is too long.
   * @throws Exception if the function fails.
   */
   @Override
   public Object evaluate(ExecutionContext context, Object[] args)
        throws Exception
        {
    if( !argumentsReady(args, true) )
    {
      return null;
    }

    String value;
    int count = ValueConverter.asInt(args[1], 0);
    if( count < 0 )
    {
      return null;
    }

    value = ValueConverter.asString(args[0], null);
    if( count == 0 || value == null || value.length() == 0 )
    {
      return "";
    }

    // Ensure that the maximum result length is not larger than the maximum
    // length that is wanted. This could cause memory problems.
    int maxSize = maxColumnSize(context);
    long resultSize = (long)value.length() * count;
    if( resultSize > maxSize )
    {
      throw FunctionException.create("Function",
            "Function '{0}': The result length ({1}) is greater than the max column size ({2}).",
                                              new Object[] { getName(), resultSize+"", maxSize+""});
    }

    // Every thing looks like its alright, start to give out the memory.
    StringBuffer b = new StringBuffer();
    while( count > 0 )
    {
      b.append(value);
      count--;
    }

    return b.toString();
        }

  /**
   * Utility method for retrieving the maximum column size we'd ever wanna see.
   * @param context <b>ExecutionContext</b> the context
   * @return the maximum column size.
   * @throws Exception if needed.
   */
  private static int maxColumnSize(ExecutionContext context)
        throws Exception
        {
    // Get the default column size.
    int defaultColumnSize = ValueConverter.asInt(context.getSetting("defaultcolumnsize"), 0);

    // Get the column size of the output field and take the maximum of the two.
    ColumnInfo def = context.getOutputColumn(0);
    if( def != null
        && def.size > defaultColumnSize )
    {
      defaultColumnSize = def.size;
        }

    return defaultColumnSize;
        }
}
