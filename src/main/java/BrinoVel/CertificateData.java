/*
 * Holds one certificate's DER bytes; getEncoded returns the same array it was given.
 */
package BrinoVel;

/**
 * An encoded (DER) certificate.
 */
class CertificateData {
    private final byte[] encoded;

    CertificateData(byte[] encoded) {
        this.encoded = encoded;
    }

    byte[] getEncoded() {
        return encoded;
    }
}
