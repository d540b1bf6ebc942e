package BrinoVel;

/**
 * Something a condition compares with: a value, or a range of values as a whole.
 */
public interface Operand {
}
