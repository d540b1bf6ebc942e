package BrinoVel;

import java.util.List;

/**
 * The fields of one table of a schema.
 */
class FieldList {
    final String schema;
    final String table;
    final List<Session.Field> fields;

    FieldList(String schema, String table, List<Session.Field> fields) {
        this.schema = schema;
        this.table = table;
        this.fields = fields;
    }
}
