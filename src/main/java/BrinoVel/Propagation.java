package BrinoVel;

/**
 * How far a constraint may be carried to other columns and queries, in rank order: a later
 * propagation allows every earlier one.
 */
public enum Propagation {
    NoPropagation,
    ValuePropagation,
    RangePropagation
}
