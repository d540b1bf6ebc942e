package BrinoVel;

/**
 * The context functions are evaluated in: the statement's settings, the current row and the
 * output column being computed.
 */
public class EvaluationContext extends ExecutionContext {
    public EvaluationContext(CloudConnection connection, QueryInfo query, PropertySet properties) {
        super(connection, query, properties);
    }
}
