package BrinoVel;

/**
 * A query with a WHERE clause.
 */
public interface Query {
    FilterExpression getWhereClause();
}
