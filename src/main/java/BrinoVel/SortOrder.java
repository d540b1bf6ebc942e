package BrinoVel;

/**
 * The direction of an ordering.
 */
public enum SortOrder {
    Asc,
    Desc
}
