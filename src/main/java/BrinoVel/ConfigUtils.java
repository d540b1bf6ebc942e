package BrinoVel;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers for settings, names and text.
 */
class ConfigUtils {
    private static final SecureRandom random = new SecureRandom();

    /**
     * Reads a JVM system property, or the default when it is not set.
     */
    static String getProperty(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Parses "true"/"false" in any case; anything else gives the default.
     */
    static boolean parseBoolean(String s, boolean defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        s = s.trim();
        return s.equalsIgnoreCase("true") || (!s.equalsIgnoreCase("false") && defaultValue);
    }

    /**
     * Parses an integer; null or empty gives the default, other text throws.
     */
    static int parseInt(String s, int defaultValue) {
        return isNullOrEmpty(s) ? defaultValue : Integer.parseInt(s.trim());
    }

    /**
     * Parses an integer; anything that is not one gives the default.
     */
    static int toInt(String s, int defaultValue) {
        try {
            return parseInt(s, defaultValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Names are compared in lower case.
     */
    static String normalizeName(String name) {
        return name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    static String getMessage(Throwable e) {
        return e.getMessage() == null ? e.getClass().getName() : e.getMessage();
    }

    static Enumeration keys(HashMap map) {
        return Collections.enumeration(map.keySet());
    }

    static String urlEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Merges the settings of a connection string into the properties; existing values are kept
     * unless overwrite is set.
     */
    static void mergeInto(String connectString, PropertySet properties, boolean overwrite) {
        Hashtable parsed = ConfigParser.parse(connectString);
        for (Object o : parsed.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = entry.getKey().toString().replace(" ", "").toLowerCase(Locale.ROOT);
            if (overwrite || properties.get(key) == null) {
                properties.set(key, entry.getValue().toString().trim());
            }
        }
    }

    /**
     * The local path of a "file:" URI, or the text itself when it is a plain path.
     */
    static String toLocalPath(String uri) {
        if (uri.regionMatches(true, 0, "file:", 0, 5)) {
            return Paths.get(URI.create(uri)).toString();
        }
        return uri;
    }

    static boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * A new URL-safe token of 16 secure random bytes.
     */
    static String randomToken() throws ProviderException {
        try {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            return base64UrlEncode(bytes);
        } catch (RuntimeException e) {
            throw new ProviderException("No random token could be made: " + e.getMessage(), e);
        }
    }

    /**
     * Base64url without padding (RFC 4648, section 5).
     */
    static String base64UrlEncode(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /**
     * The text's bytes in UTF-8.
     */
    static byte[] toBytes(String text) {
        return ByteUtils.toBytes(text);
    }

    /**
     * Fills {0}, {1}, ... of a message; quotes are kept as text.
     */
    static String format(String message, String[] args) {
        return ErrorFactory.format(message, (Object[]) args);
    }

    /**
     * The bytes as base64 text; null gives "".
     */
    static String encodeBytes(byte[] data) {
        return data == null ? "" : Base64.getEncoder().encodeToString(data);
    }

    static String boolToString(boolean value) {
        return value ? "true" : "false";
    }

    static boolean bytesEqual(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    static boolean contains(String[] values, String value) {
        return java.util.Arrays.asList(values).contains(value);
    }

    /**
     * A short description of bytes: their count and SHA-256 digest.
     */
    static String describeBytes(byte[] data) throws ConversionException {
        if (data == null) {
            throw new ConversionException("There are no bytes to describe.");
        }
        return data.length + " bytes, SHA-256 " + HashUtils.fingerprint("SHA256", data);
    }
}
