/*
 * Handles a field-list client command. It logs the request, checks that the session user holds the
 * privilege required by a COM_FIELD_LIST action on the current schema, and returns either an
 * access-denied error or a field list built for that schema and the requested table.
 */
package BrinoVel;

final class FieldListCommand extends CommandHandler
{

    public FieldListCommand(Session session, CommandChannel result)
    {
        super(session, result);
    }

    @Override
    public CommandResult handleFieldList(ClientCommand initiatingPacket) throws Exception
    {
        trace.log(2, session.getLogId(), ClientCommand.describeCommand(initiatingPacket.getCommandCode()) + " " + initiatingPacket.getArgument());

        // With no database selected in the session context, both the privilege check and the field
        // lookup use INFORMATION_SCHEMA.
        final String db = this.session.getContext().database != null
            ? this.session.getContext().database.getName() : "INFORMATION_SCHEMA";
        final String tableName = initiatingPacket.getArgument();
        final CommandAction adminAction =
                new CommandAction("COM_FIELD_LIST " + initiatingPacket.getArgument(), CommandType.COM_FIELD_LIST);

        // Privileges are resolved for the same schema name chosen above, so one value decides both
        // access and which schema's fields are returned.
        if (!PrivilegeChecker.forSchema(session.getServer().accessControl,
                session.getServer().accessControl.getSchemaPrivileges(db))
            .isGranted(this.session.getContext().user.getName(), adminAction.getPrivilege()))
        {
            final String msg = MessageFormatter.format("Access denied for user '{0}'@'{1}'. {2}",
                    new Object[] { session.getContext().user.getName(), session.getContext().user.getHost(),
                            MessageFormatter.format("The user {0} does not have the permission for {1}",
                            new Object[] { session.getContext().user.getName(), adminAction.getName() }) });
            trace.log(0, session.getLogId(), msg);

            // A denied request ends here with an error response, after the message is logged at
            // level 0; no catalog lookup is made.
            return new ErrorResponse(this.session, ErrorCodes.ACCESS_DENIED.toError(msg));
        }

        final FieldListBuilder builder = new FieldListBuilder(session);
        builder.setSchema(db);
        builder.setTable(tableName);
        // The command argument is passed on unchanged as the table name, and the fields handed to
        // the builder are the schema's whole field list.
        builder.setFields(session.getCatalog().getSchema(db).getFields());
        return new FieldListResponse(session, (FieldList) builder.build());
    }
}
