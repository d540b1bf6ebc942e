package BrinoVel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.LocalDateTime;

/**
 * A log file: lines whose level is at most the verbosity are appended to it; with no file,
 * nothing is written. Tracer is this log under the name the certificate checks use.
 */
public class TraceLog implements Tracer {
    private final String file;
    private final int verbosity;

    public TraceLog(String file, int verbosity) {
        this.file = file;
        this.verbosity = verbosity;
    }

    public boolean isLogging(int level, LogCategory category) {
        return !ConfigUtils.isNullOrEmpty(file) && level <= verbosity;
    }

    public void log(int level, LogCategory category, String message) {
        if (isLogging(level, category)) {
            write(level, category.name(), message);
        }
    }

    /**
     * Writes a line whose {0}, {1}, ... are filled from the arguments.
     */
    public void log(int level, LogCategory category, String message, Object... args) {
        log(level, category, ErrorFactory.format(message, args));
    }

    public void log(int level, LogCategory category, Exception e) {
        log(level, category, e.toString());
    }

    /**
     * Writes a line of the session or connection with the given id.
     */
    public void log(int level, String id, String message) {
        if (!ConfigUtils.isNullOrEmpty(file) && level <= verbosity) {
            write(level, id, message);
        }
    }

    @Override
    public boolean isEnabled(int level, TraceCategory category) {
        return !ConfigUtils.isNullOrEmpty(file) && level <= verbosity;
    }

    @Override
    public void trace(int level, TraceCategory category, String message, Object... args) {
        if (isEnabled(level, category)) {
            write(level, category.toString(), ErrorFactory.format(message, args));
        }
    }

    private void write(int level, String category, String message) {
        synchronized (TraceLog.class) {
            try (Writer out = new FileWriter(file, true)) {
                out.write(LocalDateTime.now() + "\t" + level + "\t[" + category + "] " + message + System.lineSeparator());
            } catch (IOException e) {
                // A log that cannot be written must not fail the request.
            }
        }
    }
}
