package BrinoVel;

/**
 * The answer to COM_FIELD_LIST: the table's fields.
 */
class FieldListResponse extends CommandResult {
    private final FieldList fieldList;

    FieldListResponse(Session session, FieldList fieldList) {
        super(session);
        this.fieldList = fieldList;
    }

    FieldList getFieldList() {
        return fieldList;
    }
}
