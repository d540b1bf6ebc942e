package BrinoVel;

/**
 * The state a chain hands to the instructions of its steps.
 */
public class ChainContext {
}
