package BrinoVel;

/**
 * Compares function names.
 */
class FunctionNames {
    /**
     * Function names match without regard to case.
     */
    static boolean matches(String name, String wanted) {
        return name != null && name.equalsIgnoreCase(wanted);
    }
}
