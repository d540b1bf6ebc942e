package BrinoVel;

/**
 * Questions about tables of a query.
 */
class TableUtils {
    /**
     * A simple table is a named table, not a nested query.
     */
    static boolean isSimple(TableReference table) {
        return table != null && table.getQuery() == null;
    }
}
