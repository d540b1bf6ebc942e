package BrinoVel;

import javax.net.ssl.SSLSocket;

/**
 * The TLS socket of a stream being checked, the name some callers use.
 */
public class SslStreamConnection extends SslConnection {
    public SslStreamConnection(SSLSocket socket) {
        super(socket);
    }
}
