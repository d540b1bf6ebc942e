package BrinoVel;

/**
 * The trace categories.
 */
public class TraceCategories {
    public static final TraceCategory SSL = new TraceCategory("SSL");
}
