package BrinoVel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests.
 */
class HashUtils {
    /**
     * The digest of the bytes with the named algorithm, such as "SHA-256".
     */
    static byte[] digest(String algorithm, byte[] data) throws ProviderException {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new ProviderException("The digest algorithm " + algorithm + " is not available.", e);
        }
    }

    /**
     * The digest of the bytes as lower-case hex; "SHA1" and "SHA256" name SHA-1 and SHA-256.
     */
    static String fingerprint(String algorithm, byte[] data) {
        try {
            return java.util.HexFormat.of().formatHex(MessageDigest.getInstance(algorithm.replaceAll("^SHA(\\d)", "SHA-$1")).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("The digest algorithm " + algorithm + " is not available.", e);
        }
    }
}
