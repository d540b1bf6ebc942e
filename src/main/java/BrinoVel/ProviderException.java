package BrinoVel;

import java.sql.SQLException;

/**
 * An error of the provider: a message, a severity and a category. It is an SQLException, so it
 * reaches a JDBC caller as it is.
 */
public class ProviderException extends SQLException {
    private int severity;
    private ErrorCategory category = ErrorCategory.GENERAL;

    public ProviderException(String message) {
        super(message);
    }

    public ProviderException(String message, String sqlState, int code) {
        super(message, sqlState, code);
    }

    public ProviderException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getSeverity() {
        return severity;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    void setSeverity(int severity) {
        this.severity = severity;
    }

    void setCategory(ErrorCategory category) {
        this.category = category;
    }
}
