package BrinoVel;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class PlatformTrustValidator implements CertificateValidator
{
    private X509TrustManager trustManager;

    // The configured validation mode.
    private PlatformValidatorMode validationMode;

    private static final String[] namedGroups =
        { "ecdhe_secp256r1", "ecdhe_secp384r1", "ecdhe_secp521r1", "ecdhe_x25519", "ecdhe_x448",
            "ffdhe_2048", "ffdhe_3072", "ffdhe_4096", "ffdhe_6144", "ffdhe_8192" };

    public PlatformTrustValidator(KeyStore keyStore, PlatformValidatorMode validationMode)
        throws KeyStoreException
    {
        this.validationMode = validationMode;

        try
        {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X.509");
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Use the first X.509 trust manager.
            for (TrustManager trustManager : trustManagers)
            {
                if (trustManager instanceof X509TrustManager)
                {
                    this.trustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // No trust manager is available; validation is skipped.
        }
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void validateChain(TraceLog log, byte[] certificateChain, Object socketParam,
        boolean[] accepted)
    {
        if (trustManager == null)
            // Abort for lack of a TrustManager
            return;

        String keyExchange = SslSessionInfo.getKeyExchange(socketParam);

        X509Certificate[] certificateArray = null;
        Exception failure = null; // Set to a non-null value on failure.
        boolean hostnameVerificationAdded = false;
        SSLSocket socket = null;
        try
        {
            // Parse the passed certificate blob.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(certificateChain);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // Deserialize all of the incoming bytes into X509Certificate instances.
            certificateArray =
                certificateFactory.generateCertificates(inputStream).toArray(new X509Certificate[0]);

            // Extract socket instance if needed.
            socket = getSocket(socketParam);

            // Key exchange names need to be mapped to auth types prior to validation.
            String authType = mapKeyExchange(keyExchange);

            // Validate certificates and post back validation status.
            if (socket != null && (validationMode == PlatformValidatorMode.ChainAndHostname ||
                    validationMode == PlatformValidatorMode.None) && trustManager instanceof X509ExtendedTrustManager)
            {
                // True if the socket has no endpoint identification algorithm set.
                hostnameVerificationAdded =
                    ConfigUtils.isNullOrEmpty(socket.getSSLParameters()
                        .getEndpointIdentificationAlgorithm());

                // Temporarily turn on host name validation for the chain check.
                if (hostnameVerificationAdded)
                {
                    SSLParameters sslParameters = new SSLParameters();
                    sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                    socket.setSSLParameters(sslParameters);
                }

                ((X509ExtendedTrustManager) trustManager)
                    .checkServerTrusted(certificateArray, authType, socket);
            }
            else
                trustManager.checkServerTrusted(certificateArray, authType);

            // Accept the TLS session
            accepted[0] = true;
        }
        catch (CertificateException | RuntimeException e)
        {
            // Report the exception; the JDK reports some failures, such as a trust store with no
            // anchors, as runtime exceptions.
            failure = e;

            // If the ssl validator mode is set to None, the user indicated to accept validation
            // errors.
            accepted[0] = validationMode == PlatformValidatorMode.None;
        }
        finally
        {
            // Clear the endpoint identification set above, regardless of validation result.
            if (hostnameVerificationAdded)
            {
                SSLParameters sslParameters = new SSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("");
                socket.setSSLParameters(sslParameters);
            }
        }

        // Validation complete, log and throw if failed.
        logValidation(log, failure, accepted[0], certificateArray, certificateChain);

        if (!accepted[0] && failure != null)
            throw new RuntimeException(failure);
    }

    /**
     * Helper to determine a SSL socket instance from a user param, if possible.
     * 
     * @param socketParam
     *            Object unknown param provided to validateChain.
     * @return An SSLSocket instance is available, else null.
     */
    private static SSLSocket getSocket(Object socketParam)
    {
        if (socketParam instanceof SslConnection)
            return((SslConnection)socketParam).getSocket();
        else if (socketParam instanceof SslStreamConnection)
            return((SslStreamConnection)socketParam).getSocket();
        else
            return null;
    }

    /**
     * Log validation results.
     * 
     * @param log
     *            given log.
     * @param failure
     *            Non-null on certification chain verification failure.
     * @param accepted
     *            TRUE if the chain was accepted.
     * @param certificateArray
     *            the certificate chain.
     * @param certificateChain
     *            the remote-reported certificate chain.
     */
    private void logValidation(TraceLog log, Exception failure, boolean accepted,
        X509Certificate[] certificateArray, byte[] certificateChain)
    {
        // If no logging needed, just return
        //
        if (log == null)
            return;
        else
        {
            // Report details at level 4, or at level 2 when validation failed.
            //
            boolean conditionsMet =
                (failure != null) && log.isLogging(2, LogCategory.SSL) ||
                        log.isLogging(4, LogCategory.SSL);

            if (!conditionsMet)
                return;
        }

        // Log the mode at start of validation.
        log.log(2, LogCategory.SSL,
            "Platform SSL validation mode is {0}.", validationMode);

        if (failure != null)
        {
            log.log(2, LogCategory.SSL,
                "Platform SSL validation complete. Accepted: {0}", Boolean.valueOf(accepted));
            log.log(2, LogCategory.SSL, failure);

            if (certificateArray != null)
            {
                for (X509Certificate certificate : certificateArray)
                {
                    log.log(2, LogCategory.SSL,
                        "Server certificate: [{0}]",
                        CertificateLogger.describeX509Certificate(certificate));
                }
            }

            if (accepted) {
                log.log(2, LogCategory.SSL,
                "Validation failure ignored by SSLServerCert=* or PlatformSSLValidatorMode=None.");
            }
        }
        else
        {
            log.log(4, LogCategory.SSL, "Platform SSL validation complete. Accepted: {0}",
                Boolean.valueOf(accepted));
        }

        // Since we have the chain, write a short description to the log.
        try
        {
            log.log(4, LogCategory.SSL, "Certificate chain: [{0}]",
                ConfigUtils.describeBytes(certificateChain));
        }
        catch (ConversionException e)
        {
        } // no luck getting an info string.
    }

    /*
     * Maps the key exchange name reported for the session to the auth type name passed to the
     * trust manager. Named groups map to "UNKNOWN"; unknown names are passed through.
     */
    private String mapKeyExchange(String keyExchange)
    {
        if (ConfigUtils.isNullOrEmpty(keyExchange))
            return keyExchange;
        else if (ConfigUtils.contains(namedGroups, keyExchange))
            return "UNKNOWN";
        else if (keyExchange.equals("ECDH Ephemeral ECDSA"))
            return "ECDHE_ECDSA";
        else if (keyExchange.equals("ECDH Ephemeral RSA"))
            return "ECDHE_RSA";
        else if (keyExchange.equals("ECDH Anonymous"))
            return "ECDH_anon";
        else if (keyExchange.equals("DH"))
            return "DH_RSA";
        else if (keyExchange.equals("DH Ephemeral"))
            return "DHE_RSA";
        else if (keyExchange.equals("ECDH"))
            return "ECDH_ECDSA";
        else if (keyExchange.equals("DH Anonymous"))
            return "DH_anon";
        else
            return keyExchange;
    }
}
