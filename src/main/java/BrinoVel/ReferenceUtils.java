package BrinoVel;

/**
 * Compares table references.
 */
class ReferenceUtils {
    /**
     * Whether two references name the same table: the same object, or equal catalog, schema,
     * name and alias, ignoring case.
     */
    static boolean isSame(TableReference a, TableReference b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && ConfigUtils.equalsIgnoreCase(a.getCatalog(), b.getCatalog())
            && ConfigUtils.equalsIgnoreCase(a.getSchema(), b.getSchema())
            && ConfigUtils.equalsIgnoreCase(a.getName(), b.getName())
            && ConfigUtils.equalsIgnoreCase(a.getAlias(), b.getAlias());
    }
}
