package BrinoVel;

/**
 * Decides whether a server's certificate chain is trusted.
 */
public interface CertificateValidator {
    boolean isEnabled();

    /**
     * Checks the chain (DER certificates one after the other) and sets accepted[0].
     */
    void validateChain(TraceLog log, byte[] certificateChain, Object socketParam, boolean[] accepted);
}
