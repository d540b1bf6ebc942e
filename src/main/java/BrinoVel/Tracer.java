package BrinoVel;

/**
 * Writes trace lines by category.
 */
public interface Tracer {
    /**
     * Whether lines of the level and category are written.
     */
    boolean isEnabled(int level, TraceCategory category);

    /**
     * Writes a line whose {0}, {1}, ... are filled from the arguments.
     */
    void trace(int level, TraceCategory category, String message, Object... args);
}
