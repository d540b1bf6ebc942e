package BrinoVel;

/**
 * An ordered list of expression nodes.
 */
public class ExpressionList<T> extends NodeList<T> {
}
