package BrinoVel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.LocalDateTime;

/**
 * A connection's settings and its log. Lines go to the Logfile setting when their level is at
 * most the Verbosity setting (default 1), and nowhere when no Logfile is set.
 */
public class CloudConnection {
    protected final ConnectionSettings settings;

    public CloudConnection(ConnectionSettings settings) {
        this.settings = settings;
    }

    /**
     * Writes one log line.
     */
    public void log(int level, LogCategory category, String message) {
        String file = settings.get("logfile");
        if (ConfigUtils.isNullOrEmpty(file) || level > ConfigUtils.toInt(settings.get("verbosity"), 1)) {
            return;
        }
        synchronized (CloudConnection.class) {
            try (Writer out = new FileWriter(file, true)) {
                out.write(LocalDateTime.now() + "\t" + level + "\t[" + category + "] " + message + System.lineSeparator());
            } catch (IOException e) {
                // A log that cannot be written must not fail the request.
            }
        }
    }
}
