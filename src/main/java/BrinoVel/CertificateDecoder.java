/*
 * Decodes X.509 certificates with the platform CertificateFactory. Input is set either as raw
 * bytes or as PEM text, which setInputText turns into concatenated DER. process requires message
 * type 9 and passes each certificate of the chain to the listener's onCertificate. If the chain
 * cannot be parsed, it calls onMessage and then throws. Separately, loadCertificate parses one
 * certificate into a field that the getters read, so a getter called before a successful
 * loadCertificate, or after reset, dereferences a null certificate.
 */
package BrinoVel;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads certificates with java.security.cert. Message type 9 is a certificate chain: DER
 * certificates one after the other, or PEM blocks; process() hands each certificate to the
 * listener. loadCertificate() reads one certificate for its getters.
 */
public class CertificateDecoder {
    /**
     * Group 1 captures the base64 text and whitespace between a BEGIN line and its END line. The
     * label can be any text without a dash.
     */
    private static final Pattern PEM = Pattern.compile("-----BEGIN [^-]+-----([A-Za-z0-9+/=\\s]+)-----END [^-]+-----");
    private CertificateListener listener;
    private int messageType;
    private byte[] input;
    private X509Certificate certificate;

    public CertificateDecoder() {
    }

    public CertificateDecoder(CertificateListener listener) {
        this.listener = listener;
    }

    public void setListener(CertificateListener listener) {
        this.listener = listener;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setInputBytes(byte[] input) {
        this.input = input;
    }

    /**
     * PEM text: every BEGIN/END block is read as a DER certificate, whatever its label.
     */
    public void setInputText(String text) {
        java.io.ByteArrayOutputStream der = new java.io.ByteArrayOutputStream();
        Matcher matcher = PEM.matcher(text);
        while (matcher.find()) {
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet.
            // Blocks are appended in the order they appear.
            der.writeBytes(Base64.getMimeDecoder().decode(matcher.group(1)));
        }
        // Text with no BEGIN/END block leaves the input as an empty array.
        this.input = der.toByteArray();
    }

    /**
     * Hands each certificate of the chain to the listener.
     */
    public void process() throws CoreException {
        // The type is checked before any parsing, so a wrong type throws even when the input is
        // valid.
        if (messageType != 9) {
            throw new CoreException("Message type " + messageType + " is not a certificate chain.");
        }
        try {
            Collection<? extends java.security.cert.Certificate> chain =
                CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(input));
            for (java.security.cert.Certificate c : chain) {
                X509Certificate x509 = (X509Certificate) c;
                if (listener != null) {
                    // The subject goes in the name argument and the issuer in the value argument;
                    // msg is null and mismatch is false.
                    listener.onCertificate(x509.getEncoded(), x509.getSubjectX500Principal().getName(),
                        x509.getIssuerX500Principal().getName(), null, false);
                }
            }
        } catch (CertificateException e) {
            if (listener != null) {
                // The listener is told first, and the exception is thrown afterwards either way.
                listener.onMessage(9, "The certificate chain could not be read.", e.getMessage());
            }
            throw new CoreException("The certificate chain could not be read: " + e.getMessage());
        }
    }

    public void loadCertificate(byte[] encoded) throws CoreException {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (CertificateException e) {
            throw new CoreException("The certificate could not be read: " + e.getMessage());
        }
    }

    public void reset() {
        // Only the parsed certificate and the input are cleared; the listener and the message type
        // are kept.
        certificate = null;
        input = null;
    }

    public String getSubject() {
        return certificate.getSubjectX500Principal().getName();
    }

    /**
     * The subject alternative names that are text, joined by ", ".
     */
    public String getSubjectAltNames() {
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> all = certificate.getSubjectAlternativeNames();
            if (all != null) {
                for (List<?> name : all) {
                    // Each entry is a list of a numeric type and a value. Only entries whose value
                    // is a String are kept; entries whose value is a byte array are skipped.
                    if (name.size() == 2 && name.get(1) instanceof String) {
                        names.add((String) name.get(1));
                    }
                }
            }
        } catch (java.security.cert.CertificateParsingException e) {
            // A parse failure yields this placeholder text instead of an exception.
            return "<could not parse>";
        }
        // Gives an empty string when the certificate has no text names.
        return String.join(", ", names);
    }

    public String getIssuer() {
        return certificate.getIssuerX500Principal().getName();
    }

    public String getExpires() {
        // Date.toString formats the time in the JVM's default time zone.
        return certificate.getNotAfter().toString();
    }

    /**
     * The SHA-1 thumbprint in hex.
     */
    public String getPrimaryThumbprint() throws CoreException {
        // Hashes the certificate's DER encoding, not the input bytes.
        return HashUtils.fingerprint("SHA1", encoded());
    }

    /**
     * The SHA-256 thumbprint in hex.
     */
    public String getSecondaryThumbprint() throws CoreException {
        return HashUtils.fingerprint("SHA256", encoded());
    }

    /**
     * Re-encodes the loaded certificate, wrapping an encoding failure in a CoreException with the
     * same message.
     */
    private byte[] encoded() throws CoreException {
        try {
            return certificate.getEncoded();
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new CoreException(e.getMessage());
        }
    }
}
