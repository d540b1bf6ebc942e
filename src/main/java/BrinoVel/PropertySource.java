package BrinoVel;

/**
 * A table of connection-property metadata: one flat array, 19 slots a property.
 */
interface PropertySource {
    /**
     * Returns the flat property table.
     */
    String[] getPropertyMetadata();
}
