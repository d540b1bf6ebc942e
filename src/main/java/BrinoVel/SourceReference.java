package BrinoVel;

/**
 * A table a value comes from.
 */
class SourceReference extends TableReference {
    SourceReference(String catalog, String schema, String name, String alias) {
        super(catalog, schema, name, alias);
    }
}
