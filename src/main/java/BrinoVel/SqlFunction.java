package BrinoVel;

import java.util.Map;
import java.util.TreeMap;

/**
 * A scalar SQL function: its name, SQL return type (java.sql.Types) and the smallest and largest
 * number of arguments it takes. The engine finds registered functions by name in any case.
 */
public abstract class SqlFunction {
    private static final Map<String, SqlFunction> registry = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        for (SqlFunction function : new SqlFunction[]{new LeftFunction(), new RightFunction(), new LocateFunction(),
                new QuarterFunction(), new ReplicateFunction(), new FileSizeFunction(), new SysDateTimeFunction(),
                new LastYearFunction()}) {
            registry.put(function.getName(), function);
        }
    }

    private final String name;
    private final int returnType;
    private final int minArguments;
    private final int maxArguments;

    protected SqlFunction(String name, int returnType, int minArguments, int maxArguments) {
        this.name = name;
        this.returnType = returnType;
        this.minArguments = minArguments;
        this.maxArguments = maxArguments;
    }

    /**
     * The registered function of the given name, or null.
     */
    static SqlFunction find(String name) {
        return registry.get(name);
    }

    public String getName() {
        return name;
    }

    public int getReturnType() {
        return returnType;
    }

    /**
     * Whether the function checks its own arguments; the engine checks the count of the others.
     */
    public boolean handlesOwnArguments() {
        return false;
    }

    /**
     * Refuses a number of arguments outside the function's range.
     */
    public void checkArguments(Object[] args) throws FunctionException {
        int count = args == null ? 0 : args.length;
        if (count < minArguments || count > maxArguments) {
            throw FunctionException.create("Function", minArguments == maxArguments
                ? "Function '{0}': The function takes {1} argument(s), but {2} were given."
                : "Function '{0}': The function takes {1} to {3} arguments, but {2} were given.",
                new Object[]{name, minArguments + "", count + "", maxArguments + ""});
        }
    }

    /**
     * SQL NULL.
     */
    public boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Whether every argument has a value; with checkCount the number of arguments is checked
     * first.
     */
    public boolean argumentsReady(Object[] args, boolean checkCount) throws FunctionException {
        if (checkCount) {
            checkArguments(args);
        }
        for (Object arg : args) {
            if (isNull(arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The function's value for the arguments, in the context of the current row.
     */
    public abstract Object evaluate(ExecutionContext context, Object[] args) throws Exception;
}
