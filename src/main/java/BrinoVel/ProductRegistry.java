package BrinoVel;

/**
 * Names the products whose URL prefixes the driver knows and hands out their property tables.
 */
class ProductRegistry {
    /**
     * Entry 0 is the driver's own table; further entries would be registry prefixes.
     */
    static final String[] productPrefixes = {"jdbc"};

    /**
     * Returns a fresh cursor over the property table of the given prefix, or null for an unknown
     * prefix.
     */
    static PropertyDefinitions getDefinitions(String prefix) {
        if ("jdbc".equalsIgnoreCase(prefix)) {
            return new PropertyDefinitions(SageX3CloudProperties2.INSTANCE.getPropertyMetadata());
        }
        return null;
    }
}
