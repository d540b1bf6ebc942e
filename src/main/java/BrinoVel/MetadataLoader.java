package BrinoVel;

/**
 * Loads metadata rows into a result.
 */
public interface MetadataLoader {
    String buildCriteria();

    void load(ResultSetBuilder resultset) throws ProviderException;
}
