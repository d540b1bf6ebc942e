package BrinoVel;

/**
 * Text comparisons.
 */
class TextUtils {
    /**
     * Whether two paths name the same file: equal text, ignoring case on Windows, whose file names
     * ignore it.
     */
    static boolean matches(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return OsUtils.isOsNamed("Windows", OsUtils.getOsName()) ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
