package BrinoVel;

/**
 * An action a command asks for: its name and its type.
 */
class CommandAction {
    private final String name;
    private final CommandType type;

    CommandAction(String name, CommandType type) {
        this.name = name;
        this.type = type;
    }

    String getName() {
        return name;
    }

    /**
     * The privilege the action needs.
     */
    String getPrivilege() {
        return type.privilege;
    }
}
