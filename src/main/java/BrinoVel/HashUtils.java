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
}
