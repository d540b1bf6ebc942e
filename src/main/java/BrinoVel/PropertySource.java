package BrinoVel;

/**
 * A table of connection-property metadata: one flat array, 19 slots a property. The tables answer
 * under three names; each default hands on to the next, so every table answers under every name
 * as long as it implements one of them.
 */
interface PropertySource {
    /**
     * Returns the flat property table.
     */
    default String[] getConnectionProperties() {
        return getProperties();
    }

    /**
     * Returns the flat property table.
     */
    default String[] getProperties() {
        return getPropertyMetadata();
    }

    /**
     * Returns the flat property table.
     */
    default String[] getPropertyMetadata() {
        return getConnectionProperties();
    }
}
