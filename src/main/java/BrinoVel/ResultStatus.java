package BrinoVel;

/**
 * How far a query ran.
 */
public enum ResultStatus {
    Complete,
    Partial,
    Failed
}
