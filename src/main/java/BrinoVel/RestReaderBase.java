package BrinoVel;

/**
 * The base of the syncapi readers: URL building, properties and the context.
 */
public abstract class RestReaderBase extends SyncApiUrlBuilder {
}
