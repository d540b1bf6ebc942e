package BrinoVel;

/**
 * The base of the syncapi metadata loaders: URL building and properties, with the result as
 * the context and the connection's log as the logger.
 */
public abstract class LoaderBase extends SyncApiUrlBuilder {
    protected CloudConnection logger;

    protected void initialize(ResultSetBuilder resultset) throws ProviderException {
        super.initialize((ExecutionContext) resultset);
        this.logger = this.connection;
    }
}
