/*
 * Writes SSL certificate details to a Tracer and decides whether a server certificate chain is
 * accepted. validateCertificate drives the work: a CertificateDecoder splits the server bytes into
 * single certificates and reports each to a CertificateCollector, describeCertificate turns each
 * into a one-line summary, and each is compared with the caller's authorized entries.
 * logServerCertificate, logCertificateValidation and logCertificateChain do nothing for a null
 * tracer and catch any Exception thrown while tracing, so tracing errors do not reach the caller.
 */
package BrinoVel;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stateless class for writing certificate data to the trace in a clean, consistent format.
 */
public class CertificateLogger {

    /**
     * Unlike the validation and chain loggers, this does not check tracer.isEnabled first, so the
     * summary is always handed to trace.
     */
    public static void logServerCertificate(String chainID, Tracer tracer, String certStr, boolean accepted) {
        try {
            if (tracer != null) {
                String msg = "Certificate validation complete." +
                        " Server Certificate: [{0}] Accepted: {1}";
                tracer.trace(2, TraceCategories.SSL.child(chainID), msg, certStr, ConfigUtils.boolToString(accepted));
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Convenience form of logCertificateValidation that passes no chain ID.
     */
    public static void logCertificate( Tracer tracer, String authorizedSSLCerts, String status, byte[] serverCert, boolean accepted ) {
        logCertificateValidation(null, tracer, authorizedSSLCerts, status, serverCert, accepted );
    }
    public static void logCertificateValidation(String chainID, Tracer tracer, String authorizedSSLCerts, String status, byte[] serverCert, boolean accepted ) {
        try {
            if (tracer != null) {
                // The isEnabled check avoids encoding the whole server certificate with
                // ConfigUtils.encodeBytes when this trace level is off.
                if (tracer.isEnabled(4, TraceCategories.SSL)) {
                    String msg = "Certificate validation complete." +
                            " User Authorized SSL Cert: [{0}] Server Cert: [{1}] Accepted: {2}, Status: {3}";
                    tracer.trace(4, TraceCategories.SSL.child(chainID), msg,
                            authorizedSSLCerts,
                            ConfigUtils.encodeBytes(serverCert),
                            ConfigUtils.boolToString(accepted),
                            status);
                }
            }
        }
        catch (Exception e)
        {

        }

    }
    /**
     * Builds one trace message for the whole list; for two server certs it reads "Server
     * Certs:\r\nServer Cert0: [..]\r\nServer Cert1: [..]\r\n", and a null list logs nothing.
     */
    public static void logCertificateChain( Tracer tracer, ArrayList<byte[]> certs,boolean server) {
       try {
            if(tracer != null) {
                if(tracer.isEnabled(5, TraceCategories.SSL)) {
                    if(certs != null) {
                        StringBuilder sb = new StringBuilder();
                        if(server) {
                            sb.append("Server Certs:\r\n");
                        } else {
                            sb.append("Client Certs:\r\n");
                        }
                        for(int i = 0; i < certs.size();i++) {
                            if(server) {
                                sb.append("Server Cert");
                            } else {
                                sb.append("Client Cert");
                            }

                            String msg = "{0}: [{1}]\r\n";
                            sb.append(ConfigUtils.format(msg,new String[] { i +"", ConfigUtils.encodeBytes(certs.get(i))}));
                        }
                        // The chain is traced under TraceCategories.SSL itself, without a chain ID
                        // child.
                        tracer.trace(5, TraceCategories.SSL, sb.toString());
                    }
                }
            }
       } catch (Exception e) {

       }
    }

    /**
     * Validate a server certificate, including the chain contained therein.
     *
     * @param chainID String guid to unique identify the chain of trust
     * @param authorizedSSLCerts String
     * @param tracer Tracer object that handles the log tracing
     * @param status String status reported for the built in validation
     * @param serverCert byte[]
     * @param accepted boolean
     * @return boolean
     * @throws CoreException
     */
    public static boolean validateCertificate(String chainID, String authorizedSSLCerts, Tracer tracer, String status, byte[] serverCert, boolean accepted) throws CoreException
    {
        // match is never set to true; each accepting path returns directly, so reaching the end
        // means no authorized entry matched or an error occurred.
        boolean match = false;
        // certs stays null until the server bytes are decoded, so the closing chain log runs only
        // when decoding got that far.
        ArrayList<byte[]> certs = null;

        try {
            // Null, empty or "trusted" in any case keeps the JVM's own validation: the result is
            // logged and accepted is returned unchanged.
            if (authorizedSSLCerts == null || authorizedSSLCerts.length() <= 0 ||
                authorizedSSLCerts.toLowerCase().equals("trusted")) {
                // built in JVM validation was performed, log the results
                if (!accepted) {
                    // we need to layer out our cert and chain to report the results
                    CertificateCollector certCollector = new CertificateCollector();
                    // The decoder reports each certificate it finds to certCollector through
                    // onCertificate, so process must run before getCertificates returns anything.
                    CertificateDecoder decoder = new CertificateDecoder(certCollector);
                    decoder.setMessageType(9);
                    decoder.setInputBytes(serverCert);
                    decoder.process();
                    certs = certCollector.getCertificates();
                    // Each certificate of a rejected chain is loaded back into the same decoder
                    // and logged as a one-line summary.
                    for (int i = 0; i < certs.size(); i++) {
                        decoder.loadCertificate(certs.get(i));
                        String certificateSummary = describeCertificate(decoder);
                        logServerCertificate(chainID, tracer, certificateSummary, accepted);
                    }
                }
                // report back the results of the validation
                logCertificateValidation(chainID, tracer, authorizedSSLCerts, status, serverCert, accepted);
                return accepted;
            }

            // the caller deems all certs valid, as such, we log the cert and return true.
                if (authorizedSSLCerts.equals("*")) {
                    logCertificateValidation(chainID, tracer, authorizedSSLCerts, "OK", serverCert, true);
                    return true;
                }

            // if we make it here then a specific certificate(s) was asked for
            // one or the other needs to be chained. in other words the built in validation
            // performed by java can be bypassed if we can directly validate intermediate nodes
            // or the leaf cert itself
            CertificateCollector chainCollector = new CertificateCollector();
            CertificateDecoder chainDecoder = new CertificateDecoder(chainCollector);
            chainDecoder.setMessageType(9);
            chainDecoder.setInputBytes(serverCert);
            chainDecoder.process();
            // If no certificate was decoded, getCertificates returns null, the size call below
            // throws, and the outer catch turns that into a false result.
            certs = chainCollector.getCertificates();
            String serverCertStr = "";

            String allowedCerts = authorizedSSLCerts;

            // remove all spaces and rogue colons
            allowedCerts = allowedCerts.replaceAll(" ", "");
            allowedCerts = allowedCerts.replaceAll(":", "");
            CertificateDecoder decodedCert = new CertificateDecoder();
            String[] allowedCertsArray;

            // convert the authorized SSL cert into an array, multiples are delimited by a ';'
            int separator = allowedCerts.indexOf(";");
            // Example: "aa11;bb22" splits into two thumbprints, while a string with no ';' becomes
            // a one-element array.
            if (separator > -1) {
                allowedCertsArray = allowedCerts.split(";");
            } else {
                allowedCertsArray = new String[1];
                allowedCertsArray[0] = allowedCerts;
            }

            // for each authorized SSL cert, validate against it using this loop and return when validated
            for (String allowed : allowedCertsArray) {
                // Every certificate of the chain is tried against each authorized entry, so a
                // match on any certificate in the chain accepts the whole chain.
                for (int i = 0; i < certs.size(); i++) {
                    // reset clears the previous certificate's state before the next one is loaded
                    // into the shared decoder.
                    decodedCert.reset();
                    decodedCert.loadCertificate(certs.get(i));
                    serverCertStr = describeCertificate(decodedCert);

                    // For a rejected chain each summary is logged once per authorized entry, so
                    // several entries repeat the same summaries.
                    if (!accepted) {
                        logServerCertificate(chainID, tracer, serverCertStr, accepted);
                    }

                    // thumbprint comparisons first
                    if (allowed.equalsIgnoreCase(decodedCert.getPrimaryThumbprint())) {
                        logCertificateValidation(chainID, tracer, authorizedSSLCerts, "OK", serverCert, true);
                        return true;

                    } else if (allowed.equalsIgnoreCase(decodedCert.getSecondaryThumbprint())) {
                        logCertificateValidation(chainID, tracer, authorizedSSLCerts, "OK", serverCert, true);
                        return true;
                    }
                }
            }

            // if not previously matched, continue with the base 64 public key comparison
            if (authorizedSSLCerts.startsWith("-----BEGIN RSA PUBLIC KEY-----")) {
                CertificateCollector keyCollector = new CertificateCollector();
                decodedCert.reset();
                // The reused decoder is pointed at a new collector and fed text instead of bytes,
                // so the authorized PEM content is decoded into its own list.
                decodedCert.setListener(keyCollector);
                decodedCert.setMessageType(9);
                decodedCert.setInputText(authorizedSSLCerts);
                decodedCert.process();

                ArrayList<byte[]> keyCertificates = keyCollector.getCertificates();
                // Accepts when any chain entry is byte-for-byte equal to any decoded authorized
                // entry.
                for (int i = 0; i < certs.size(); i++)
                {
                    for (int j = 0; j < keyCertificates.size(); j++)
                    {
                        byte[] userAuthorizedSSLCert = keyCertificates.get(j);
                        byte[] cert = certs.get(i);

                        if (ConfigUtils.bytesEqual(cert, userAuthorizedSSLCert)) {
                            // This path logs through logCertificate, which passes no chain ID,
                            // unlike the thumbprint matches.
                            logCertificate(tracer, authorizedSSLCerts, "OK", serverCert, true);
                            return true;
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // Any Throwable during decoding or matching ends in rejection instead of propagating,
            // although the method declares CoreException.
            match = false;
        }
        // The full chain is traced only when the method rejects, and only if decoding produced a
        // list.
        if (certs != null)
        {
            logCertificateChain(tracer, certs, true);
        }
        return match;
    }

    /**
     * Unlike the other trace helpers, this checks only for a null tracer, not isEnabled, and
     * catches nothing; a non-empty sessionID scopes the message to a child category.
     */
    public static void logSslStatus(Tracer tracer, TraceCategory category, String sessionID, String status)
    {
        if (tracer == null)
        {
            return;
        }

        TraceCategory sessionCategory = category;
        if (!ConfigUtils.isNullOrEmpty(sessionID))
        {
            sessionCategory = category.child(sessionID);
        }

        tracer.trace(4, sessionCategory, "SSLStatus: " + status);
    }

    /**
     * Reads the decoder's currently loaded certificate, so loadCertificate must be called before
     * this.
     */
    public static String describeCertificate(CertificateDecoder decodedCert)
    {
        String msg = "Subject: {0} SubjectAltNames: {1} Issuer: {2} Expires: {3}";
        return ConfigUtils.format(msg, new String[] { decodedCert.getSubject(), decodedCert.getSubjectAltNames(), decodedCert.getIssuer(),
                                         decodedCert.getExpires() });
    }

    public static String describeX509Certificate(X509Certificate x509Cert)
    {
        String altNames;
        // attempt to obtain the SAN name from the cert
        try
        {
            StringBuilder sb = new StringBuilder();
            Collection<List<?>> collection = x509Cert.getSubjectAlternativeNames();
            if (collection != null)
            {
                for (List<?> altName : collection)
                {
                  // Each SAN entry is a two-element list of type and value; only String values are
                  // kept, joined by ", ", so two DNS names give "host1, host2".
                  if ((altName.size() == 2) && (altName.get(1) instanceof String))
                  {
                    if (sb.length() > 0)
                    {
                      sb.append(", ");
                    }
                    sb.append(altName.get(1));
                  }
                }

            }
            altNames = sb.toString();
        }
        catch (CertificateParsingException e)
        {
            // A parse failure shows a placeholder instead of failing the whole description.
            altNames = "<could not parse>";
        }

        String msg = "Subject: {0} SubjectAltNames: {1} Issuer: {2} Expires: {3}";
        return ConfigUtils.format(msg, new String[] { x509Cert.getSubjectDN().toString(), altNames,
                                         x509Cert.getIssuerDN().toString(),
                                         x509Cert.getNotAfter().toString() });
    }


    /**
     * Keeps the certificates the decoder reports and ignores values and messages; getCertificates
     * returns null until at least one certificate arrives.
     */
    static class CertificateCollector implements CertificateListener
    {
        private ArrayList<byte[]> certificates;

        public ArrayList<byte[]> getCertificates()
        {
            return certificates;
        }

        @Override
        public void onValue(byte[] asnValue, String name, String value, String msg, int dataType, int result) {
            // don't care
        }

        @Override
        public void onMessage(int messageID, String message,String exception)
        {
            // don't care
        }

        @Override
        public void onCertificate(byte[] asnValue, String name, String value, String msg, boolean mismatch)
        {
            if (certificates == null)
            {
                certificates = new ArrayList<byte[]>();
            }
            // Certificates are kept in the order reported, storing the array it receives.
            certificates.add(asnValue);
        }
    }
}
