package BrinoVel;

/**
 * The helpers under the name the certificate classes use.
 */
class CommonUtil extends ConfigUtils {
}
