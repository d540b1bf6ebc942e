package BrinoVel;

/**
 * The columns a query reads.
 */
public class ColumnList<T> extends ExpressionList<T> {
}
