package BrinoVel;

/**
 * The columns a query reads.
 */
public class ColumnList extends ExpressionList<ColumnExpression> {
}
