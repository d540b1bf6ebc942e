package BrinoVel;

/**
 * The operators of a comparison.
 */
public enum ComparisonOperator {
    EQUAL,
    NOT_EQUAL,
    SMALLER,
    BIGGER,
    SMALLER_EQUAL,
    BIGGER_EQUAL,
    IS,
    IS_NOT,
    LIKE,
    IN,
    NOT_IN
}
