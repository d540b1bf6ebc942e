package BrinoVel;

/**
 * RIGHT
 * 
 */
public class RightFunction extends SqlFunction
{

    public RightFunction()
    {
        super("RIGHT", 12, 2, 2);
    }

    /**
     * Returns the given number of characters from the end of a string.
     * 
     * @return Object
     */
    @Override
    public Object evaluate(EvaluationContext tuple,
            Object[] arrayOfObject) throws Exception
    {
        checkArgumentCount(arrayOfObject);

        if (isNull(arrayOfObject[0]) || isNull(arrayOfObject[1]))
            return null;
        String arrayOfChars = ValueConverter.asString(arrayOfObject[0], (String)null);
        int length = -1;
        int constArg2 = ValueConverter.asInt(arrayOfObject[1], 0);
        if (constArg2 < 0)
            throw FunctionException.create("Function", "Function '{0}': You must provide a positive number for the characters to count.",
                    new Object[] { getName() });
        length = arrayOfChars.length() - constArg2;
        return arrayOfChars.substring(Math.max(0, length), arrayOfChars.length());
    }
}
