package BrinoVel;

/**
 * "*": every column of the table.
 */
public class WildcardColumn extends ColumnExpression {
    public WildcardColumn() {
        super("*");
    }
}
