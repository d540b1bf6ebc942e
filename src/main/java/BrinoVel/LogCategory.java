package BrinoVel;

/**
 * The categories of the connection's log lines.
 */
public enum LogCategory {
    METADATA,
    REQUEST,
    SSL
}
