package BrinoVel;

/**
 * The client commands of the MySQL protocol that the server handles, by command byte, with the
 * privilege each needs.
 */
enum CommandType {
    COM_QUIT(0x01, null),
    COM_INIT_DB(0x02, null),
    COM_QUERY(0x03, null),
    COM_FIELD_LIST(0x04, "SELECT");

    final int code;
    final String privilege;

    CommandType(int code, String privilege) {
        this.code = code;
        this.privilege = privilege;
    }
}
