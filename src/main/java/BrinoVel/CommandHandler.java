package BrinoVel;

/**
 * Handles a session's client commands and writes each result to the channel.
 */
abstract class CommandHandler {
    protected final Session session;
    protected final CommandChannel result;
    protected final TraceLog trace;

    CommandHandler(Session session, CommandChannel result) {
        this.session = session;
        this.result = result;
        this.trace = session.getTrace();
    }

    /**
     * Answers COM_FIELD_LIST.
     */
    public abstract CommandResult handleFieldList(ClientCommand command) throws Exception;

    /**
     * Handles one command by its command byte and writes the result.
     */
    public CommandResult handle(ClientCommand command) throws Exception {
        CommandResult response;
        if (command.getCommandCode() == CommandType.COM_FIELD_LIST.code) {
            response = handleFieldList(command);
        } else {
            response = new ErrorResponse(session, ErrorCodes.UNKNOWN_COMMAND.toError(
                "Unknown command " + ClientCommand.describeCommand(command.getCommandCode()) + "."));
        }
        result.write(response);
        return response;
    }
}
