/*
 * Carries one ErrorInfo for a session as a command's error result.
 */
package BrinoVel;

/**
 * An error packet.
 */
class ErrorResponse extends CommandResult {
    private final ErrorInfo error;

    ErrorResponse(Session session, ErrorInfo error) {
        super(session);
        this.error = error;
    }

    ErrorInfo getError() {
        return error;
    }
}
