package BrinoVel;

/**
 * An ORDER BY clause.
 */
public class OrderBy extends NodeList<OrderItem> {
}
