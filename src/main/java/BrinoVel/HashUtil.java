package BrinoVel;

/**
 * The digests under the name the certificate classes use.
 */
class HashUtil extends HashUtils {
}
