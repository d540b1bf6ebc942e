package BrinoVel;

/**
 * A command packet from a client: its command byte and its argument.
 */
class ClientCommand {
    private final int commandCode;
    private final String argument;

    ClientCommand(int commandCode, String argument) {
        this.commandCode = commandCode;
        this.argument = argument;
    }

    int getCommandCode() {
        return commandCode;
    }

    String getArgument() {
        return argument;
    }

    /**
     * The name of a command byte, such as COM_FIELD_LIST.
     */
    static String describeCommand(int code) {
        for (CommandType type : CommandType.values()) {
            if (type.code == code) {
                return type.name();
            }
        }
        return "COM_UNKNOWN(" + code + ")";
    }
}
