package BrinoVel;

import java.math.BigDecimal;

/**
 * A node of an SQL expression. It is evaluated against the current row of an execution context;
 * a condition gives Boolean.TRUE, Boolean.FALSE or null for unknown.
 */
public abstract class Expression implements Cloneable {
    protected String alias;
    protected ColumnInfo columnInfo;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean hasAlias() {
        return alias != null && !alias.isEmpty();
    }

    /**
     * The name of a column or a call; null for other nodes.
     */
    public String getName() {
        return null;
    }

    /**
     * The table a column is qualified with; null for other nodes.
     */
    public TableReference getTable() {
        return null;
    }

    /**
     * The description of the result column the node gives, when it has one.
     */
    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * Tells whether the node is a literal.
     */
    public boolean isConstant() {
        return false;
    }

    /**
     * The literal value of a constant node, null for others.
     */
    public Value getValue() {
        return null;
    }

    /**
     * Computes the node for the context's current row.
     */
    public abstract Object evaluate(ExecutionContext context) throws Exception;

    @Override
    public Expression clone() {
        try {
            return (Expression) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares two non-null values: as numbers when both are numbers, else as text.
     */
    static int compareValues(Object a, Object b) {
        BigDecimal x = toNumber(a);
        BigDecimal y = toNumber(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        return a.toString().compareTo(b.toString());
    }

    private static BigDecimal toNumber(Object o) {
        if (o instanceof Number) {
            return new BigDecimal(o.toString());
        }
        try {
            return new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
