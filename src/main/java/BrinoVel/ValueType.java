package BrinoVel;

/**
 * The kinds of a literal value.
 */
public enum ValueType {
    NULL,
    STRING,
    NUMBER,
    DATETIME,
    INTERVAL
}
