package BrinoVel;

import java.util.ArrayList;

/**
 * An ordered list of expression nodes.
 */
public class ExpressionList<T> extends ArrayList<T> {
}
