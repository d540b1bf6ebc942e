package BrinoVel;

/**
 * Writes a WHERE clause as the service's filter text.
 */
public abstract class FilterBuilderBase {
    /**
     * Writes one condition tree into the buffer.
     */
    public abstract void buildFilter(Expression node, StringBuilder buffer, Schema schema) throws CoreException;

    /**
     * Writes the conditions of a WHERE clause, joined by AND.
     */
    public void write(FilterExpression where, StringBuilder buffer, Schema schema) throws CoreException {
        Expression node = null;
        for (Expression condition : where) {
            node = node == null ? condition : new LogicalExpression(LogicalOperator.And, node, condition);
        }
        if (node != null) {
            buildFilter(node, buffer, schema);
        }
    }
}
