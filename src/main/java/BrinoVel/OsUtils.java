package BrinoVel;

import java.util.Locale;

/**
 * Tells which operating system the JVM runs on.
 */
class OsUtils {
    /**
     * Returns the JVM's os.name.
     */
    static String getOsName() {
        return System.getProperty("os.name", "");
    }

    /**
     * Tells whether the OS name belongs to the named family: "Unix" covers Linux, Unix, Solaris,
     * AIX and the BSDs; "Mac" and any other family match by name.
     */
    static boolean isOsNamed(String family, String osName) {
        String os = osName == null ? "" : osName.toLowerCase(Locale.ROOT);
        String name = family.toLowerCase(Locale.ROOT);
        if (name.equals("unix")) {
            return os.contains("nix") || os.contains("nux") || os.contains("aix") || os.contains("sunos") || os.contains("bsd");
        }
        return os.contains(name);
    }
}
