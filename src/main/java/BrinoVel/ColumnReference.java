package BrinoVel;

/**
 * A column of a given table, the name the rewriters use.
 */
public class ColumnReference extends ColumnExpression {
    public ColumnReference(TableReference table, String name) {
        super(table, name, java.sql.Types.VARCHAR);
    }

    public ColumnReference(String name) {
        super(name);
    }
}
