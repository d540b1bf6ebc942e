package BrinoVel;

/**
 * A connection to the service, the name the parameter filters use.
 */
public class ServiceConnection extends DataConnection {
    public ServiceConnection(ConnectionSettings settings) {
        super(settings);
    }
}
