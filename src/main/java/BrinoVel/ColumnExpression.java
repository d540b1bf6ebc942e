package BrinoVel;

/**
 * A column, by name, of the query's table.
 */
public class ColumnExpression extends Expression {
    protected final String name;

    public ColumnExpression(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        return context.getRow().getValue(name);
    }
}
