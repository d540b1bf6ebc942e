package BrinoVel;

import javax.net.ssl.SSLSocket;

/**
 * The TLS socket of a connection being checked.
 */
public class SslConnection {
    private final SSLSocket socket;

    public SslConnection(SSLSocket socket) {
        this.socket = socket;
    }

    public SSLSocket getSocket() {
        return socket;
    }
}
