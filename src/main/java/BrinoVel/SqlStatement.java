/*
 * Gives parsed SQL statements a public clone typed as SqlStatement, rethrowing a clone failure
 * unchecked.
 */
package BrinoVel;

/**
 * A parsed SQL statement.
 */
public abstract class SqlStatement extends ParsedStatement implements Cloneable {
    @Override
    public SqlStatement clone() {
        try {
            return (SqlStatement) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
