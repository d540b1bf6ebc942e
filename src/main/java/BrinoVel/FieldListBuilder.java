package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the field list of one table from the fields of its schema.
 */
class FieldListBuilder {
    private final Session session;
    private String schema;
    private String table;
    private List<Session.Field> fields = new ArrayList<>();

    FieldListBuilder(Session session) {
        this.session = session;
    }

    void setSchema(String schema) {
        this.schema = schema;
    }

    void setTable(String table) {
        this.table = table;
    }

    void setFields(List<Session.Field> fields) {
        this.fields = fields;
    }

    /**
     * The fields whose table is the one set, matched without regard to case.
     */
    Object build() {
        List<Session.Field> selected = new ArrayList<>();
        for (Session.Field field : fields) {
            if (field.table.equalsIgnoreCase(table)) {
                selected.add(field);
            }
        }
        return new FieldList(schema, table, selected);
    }
}
