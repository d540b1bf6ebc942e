/*
 * Adapts the driver's trust rules to JSSE: socketFactory builds a TLS context around one instance,
 * and every server-side check lands in the socket overload of checkServerTrusted, which hands the
 * DER-encoded chain either to the platform validator or, together with the JDK verdict, to the
 * certificate logger. The JDK default trust manager found at construction supplies that verdict
 * and the accepted issuers; client-side checks refuse every chain.
 */
package BrinoVel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.UUID;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Decides whether an HTTPS request trusts the server. With UsePlatformSSLValidator, the
 * PlatformTrustValidator decides, over the JavaTrustStore settings (the JDK's trust store when
 * none) in the PlatformSSLValidatorMode; otherwise CertificateLogger.validateCertificate decides
 * from SSLServerCert and the JDK's own verdict.
 */
class ServerTrustManager extends X509ExtendedTrustManager {
    private final PropertySet properties;
    private final CloudConnection log;
    /**
     * The JDK's default X509 trust manager, from a factory initialized with a null key store and
     * so with its default trust store; the last matching manager wins, and the field stays null if
     * none matches.
     */
    private final X509ExtendedTrustManager platform;

    private ServerTrustManager(PropertySet properties, CloudConnection log) throws GeneralSecurityException {
        this.properties = properties;
        this.log = log;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509ExtendedTrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509ExtendedTrustManager) {
                found = (X509ExtendedTrustManager) manager;
            }
        }
        this.platform = found;
    }

    /**
     * A socket factory whose connections trust servers as the properties say.
     */
    static SSLSocketFactory socketFactory(PropertySet properties, CloudConnection log) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Security failures are rewrapped so that callers only handle IOException.
            context.init(null, new TrustManager[]{new ServerTrustManager(properties, log)}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS could not be set up: " + e.getMessage(), e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        // The DER encodings of the chain are concatenated in the order given, forming the one byte
        // array both validators receive.
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        for (X509Certificate certificate : chain) {
            encoded.writeBytes(certificate.getEncoded());
        }
        if (ConfigUtils.parseBoolean(properties.get("useplatformsslvalidator"), false)) {
            // A one-element array serves as an out-parameter that validateChain sets; any failure
            // inside it, or no acceptance, refuses the chain, and the JDK manager and the logger
            // are then not consulted.
            boolean[] accepted = {false};
            try {
                // The trust store file is reloaded on every check, and a connection is passed only
                // when a real SSLSocket is at hand.
                new PlatformTrustValidator(trustStore(), mode()).validateChain(log, encoded.toByteArray(),
                    socket instanceof SSLSocket ? new SslConnection((SSLSocket) socket) : null, accepted);
            } catch (GeneralSecurityException | IOException | RuntimeException e) {
                throw new CertificateException("The server certificate was refused: " + ConfigUtils.getMessage(e.getCause() == null ? e : e.getCause()), e);
            }
            if (!accepted[0]) {
                throw new CertificateException("The server certificate was refused by the platform validator.");
            }
            return;
        }
        // The JDK verdict is recorded, not enforced: a failure only turns status into its message
        // and accepted into false before both go to the logger.
        String status = "OK";
        boolean accepted = true;
        try {
            platform.checkServerTrusted(chain, authType, socket);
        } catch (CertificateException e) {
            status = e.getMessage();
            accepted = false;
        }
        try {
            // The logger gets a fresh random id per check and has the final say; a false result or
            // a CoreException refuses the chain with the latest status text.
            if (CertificateLogger.validateCertificate(UUID.randomUUID().toString(), properties.get("sslservercert"), log, status, encoded.toByteArray(), accepted)) {
                return;
            }
        } catch (CoreException e) {
            status = e.getMessage();
        }
        throw new CertificateException("The server certificate was refused: " + status);
    }

    /**
     * Matches the mode setting to an enum name in any case; unset or unknown text falls back to
     * ChainAndHostname.
     */
    private PlatformValidatorMode mode() {
        String mode = properties.get("platformsslvalidatormode");
        for (PlatformValidatorMode value : PlatformValidatorMode.values()) {
            if (value.name().equalsIgnoreCase(mode)) {
                return value;
            }
        }
        return PlatformValidatorMode.ChainAndHostname;
    }

    /**
     * The trust store of the JavaTrustStore settings, or null for the JDK's own.
     */
    private KeyStore trustStore() throws GeneralSecurityException, IOException {
        String path = properties.get("javatruststorepath");
        if (ConfigUtils.isNullOrEmpty(path)) {
            return null;
        }
        String type = properties.get("javatruststoretype");
        KeyStore store = KeyStore.getInstance(ConfigUtils.isNullOrEmpty(type) ? KeyStore.getDefaultType() : type);
        // A missing password loads the store with a null password; the file is closed once loaded.
        String password = properties.get("javatruststorepassword");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, password == null ? null : password.toCharArray());
        }
        return store;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        // Engine-based handshakes are checked with no socket, so the platform validator receives
        // no connection.
        checkServerTrusted(chain, authType, (Socket) null);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkServerTrusted(chain, authType, (Socket) null);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        throw new CertificateException("The driver does not accept client connections.");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        checkClientTrusted(chain, authType, (Socket) null);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkClientTrusted(chain, authType, (Socket) null);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
