package BrinoVel;

/**
 * A statement as parsed. A statement is itself a parsed statement; one wrapped by this class is
 * reached through getStatement.
 */
public class ParsedStatement {
    private final SqlStatement statement;

    public ParsedStatement(SqlStatement statement) {
        this.statement = statement;
    }

    protected ParsedStatement() {
        this.statement = null;
    }

    public SqlStatement getStatement() {
        return statement != null ? statement : (SqlStatement) this;
    }
}
