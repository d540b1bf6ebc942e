package BrinoVel;

import java.sql.Driver;
import java.util.Properties;

/**
 * Finishes opening a connection the driver has built.
 */
public interface ConnectionInitializer {
    /**
     * Opens the connection for the driver with the caller's normalised properties.
     */
    void initialize(Driver driver, Properties info);

    /**
     * Records the URL the connection was opened with.
     */
    void setUrl(String url);
}
