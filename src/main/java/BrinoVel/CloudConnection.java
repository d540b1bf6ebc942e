package BrinoVel;

/**
 * A connection's settings and its log: the Logfile setting, with lines up to the Verbosity
 * setting (default 1).
 */
public class CloudConnection extends TraceLog {
    protected final ConnectionSettings settings;

    public CloudConnection(ConnectionSettings settings) {
        super(settings.get("logfile"), ConfigUtils.toInt(settings.get("verbosity"), 1));
        this.settings = settings;
    }
}
