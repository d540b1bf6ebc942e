/*
 * A plain mutable holder that pairs a name with its NodeValue.
 */
package BrinoVel;

final class NamedValue {
   public String name;
   public NodeValue value;
}
