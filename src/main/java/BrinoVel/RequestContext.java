package BrinoVel;

/**
 * The context of one syncapi request of a query.
 */
public class RequestContext extends ExecutionContext {
    public RequestContext(CloudConnection connection, QueryInfo query, PropertySet properties) {
        super(connection, query, properties);
    }
}
