package BrinoVel;

/**
 * What a command handler answers for a session.
 */
class CommandResult {
    protected final Session session;

    CommandResult(Session session) {
        this.session = session;
    }
}
