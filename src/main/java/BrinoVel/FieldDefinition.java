package BrinoVel;

/**
 * A field of a schema as a filter writer sees it.
 */
interface FieldDefinition {
    /**
     * The java.sql.Types code of the field, or 66647 for a UUID.
     */
    int getType();
}
