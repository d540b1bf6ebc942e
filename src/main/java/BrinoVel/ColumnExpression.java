package BrinoVel;

/**
 * A column, by name, of the query's table or of the given one, with its SQL type when known.
 */
public class ColumnExpression extends Expression {
    protected final TableReference table;
    protected final String name;
    protected final int type;

    public ColumnExpression(String name) {
        this(null, name, java.sql.Types.VARCHAR);
    }

    public ColumnExpression(TableReference table, String name, int type) {
        this.table = table;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TableReference getTable() {
        return table;
    }

    /**
     * The java.sql.Types code of the column.
     */
    public int getType() {
        return type;
    }

    /**
     * The alias, or else the name.
     */
    public String getLabel() {
        return hasAlias() ? alias : name;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        return context.getRow().getValue(name);
    }
}
