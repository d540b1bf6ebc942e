package BrinoVel;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * Reads the key exchange of a connection's TLS handshake.
 */
class SslSessionInfo {
    /**
     * The key exchange of the cipher suite being negotiated, such as "ECDHE_RSA"; "UNKNOWN" for
     * TLS 1.3 suites, which do not name one, and when there is no session.
     */
    static String getKeyExchange(Object socketParam) {
        SSLSocket socket = socketParam instanceof SslConnection ? ((SslConnection) socketParam).getSocket() : null;
        SSLSession session = socket == null ? null : socket.getHandshakeSession();
        String suite = session == null ? null : session.getCipherSuite();
        if (suite == null || !suite.contains("_WITH_")) {
            return "UNKNOWN";
        }
        return suite.substring(suite.indexOf('_') + 1, suite.indexOf("_WITH_"));
    }
}
