package BrinoVel;

/**
 * Receives errors, as exceptions or as a code and a description.
 */
public interface ErrorListener {
    void onError(Exception e);

    default void onError(int errorType, String description) {
        onError(new EngineException(errorType, description));
    }
}
