package BrinoVel;

/**
 * Changes a source value before a type adapter takes it.
 */
public interface Transformer {
    DataItem transform(DataItem item) throws Exception;
}
