/*
 * Callbacks for a certificate decoder. CertificateDecoder calls onCertificate for each chain entry
 * and onMessage when the chain cannot be read.
 */
package BrinoVel;

/**
 * Receives what a certificate decoder reads.
 */
public interface CertificateListener {
    void onValue(byte[] asnValue, String name, String value, String msg, int dataType, int result);

    void onMessage(int messageID, String message, String exception);

    void onCertificate(byte[] asnValue, String name, String value, String msg, boolean mismatch);
}
