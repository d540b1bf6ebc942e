/*
 * Implements the two-argument RIGHT function, which returns the trailing characters of a string,
 * or null when either argument is null.
 */
package BrinoVel;

import java.sql.Types;

/**
 * RIGHT
 * 
 */
public class RightFunction extends SqlFunction
{

    public RightFunction()
    {
        super("RIGHT", Types.VARCHAR, 2, 2);
    }

    /**
     * Returns the given number of characters from the end of a string.
     * 
     * @return Object
     */
    @Override
    public Object evaluate(ExecutionContext context,
            Object[] args) throws Exception
    {
        checkArguments(args);

        if (isNull(args[0]) || isNull(args[1]))
            return null;
        String value = ValueConverter.asString(args[0], null);
        int count = ValueConverter.asInt(args[1], 0);
        // A negative count raises an error, while zero yields an empty string.
        if (count < 0)
            throw FunctionException.create("Function", "Function '{0}': You must provide a positive number for the characters to count.",
                    new Object[] { getName() });
        // A count longer than the string makes start negative, and Math.max clamps it to 0; for
        // example, "abc" with count 5 gives start -2 and returns "abc".
        int start = value.length() - count;
        return value.substring(Math.max(0, start), value.length());
    }
}
