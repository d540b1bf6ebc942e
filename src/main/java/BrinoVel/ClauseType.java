package BrinoVel;

/**
 * The clauses of a statement a rewriter walks.
 */
public enum ClauseType {
    NONE,
    COLUMNS,
    FROM,
    WHERE,
    GROUPBY,
    HAVING,
    ORDERBY
}
