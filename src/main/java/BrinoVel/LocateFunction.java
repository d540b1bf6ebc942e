package BrinoVel;

import java.sql.Types;

/**
 * 
 * LOCATE
 * 
 */
public class LocateFunction extends SqlFunction
{
    private static final StringSearch helper = new StringSearch();

    public LocateFunction()
    {
        super("LOCATE", Types.INTEGER, 2, 3);
    }

    /**
     * Returns the 1-based index of a substring within a supplied main string, or null if either supplied value is
     * null. If no start index is provided, the search begins at the start of the string.
     * 
     * @return Object
     */
    @Override
    public Object evaluate(ExecutionContext context, Object[] arguments)
        throws Exception
    {
        checkArguments(arguments);

        if (isNull(arguments[0]) || isNull(arguments[1]))
            return null;
        else
        {
            String seek = ValueConverter.asString(arguments[0], null);
            String main = ValueConverter.asString(arguments[1], null);
            String result;

            // no start position specified
            if (arguments.length == 2)
                result = helper.indexOf(main, new String[]
                    { seek });
            else
            {
                int startPosition = ValueConverter.asInt(arguments[2], 0) - 1;
                result = helper.indexOf(main, new String[]
                    { seek, startPosition + "" });
            }

            return ValueConverter.asInt(result, -1) + 1;
        }
    }

}
