package BrinoVel;

/**
 * Where an error comes from.
 */
public enum ErrorCategory {
    GENERAL,
    DATA_SOURCE
}
