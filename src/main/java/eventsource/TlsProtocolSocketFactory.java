/*
 * SSLSocketFactory wrapper that forwards every socket and cipher-suite call to a delegate. On each
 * socket it creates, it restricts the enabled protocols to TLSv1.3 and TLSv1.2 where the socket
 * supports them. All five createSocket overloads go through the same post-step, so no creation
 * path skips it.
 */
package eventsource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsProtocolSocketFactory extends SSLSocketFactory {

    /**
     * The class declares no constructor, so this must be assigned before use; every method
     * dereferences it.
     */
    public SSLSocketFactory delegate;

    /**
     * Null and non-SSL sockets are returned untouched. A socket supporting TLSv1, TLSv1.1 and
     * TLSv1.2 ends with [TLSv1.2] enabled; one supporting both newer versions ends with [TLSv1.3,
     * TLSv1.2], newest first.
     */
    public static void enableTls12Protocols(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            List supportedProtocols = Arrays.asList(sslSocket.getSupportedProtocols());
            ArrayList enabledProtocols = new ArrayList();

            if (supportedProtocols.contains("TLSv1.3")) {
                enabledProtocols.add("TLSv1.3");
            }
            if (supportedProtocols.contains("TLSv1.2")) {
                enabledProtocols.add("TLSv1.2");
            }

            // If neither version is supported, the socket keeps its existing protocols
            // instead of getting an empty list.
            if (enabledProtocols.size() > 0) {
                sslSocket.setEnabledProtocols((String[]) enabledProtocols.toArray(new String[enabledProtocols.size()]));
            }
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket created = this.delegate.createSocket(socket, host, port, autoClose);
        enableTls12Protocols(created);
        return created;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket created = this.delegate.createSocket(host, port);
        enableTls12Protocols(created);
        return created;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(host, port, localAddress, localPort);
        enableTls12Protocols(created);
        return created;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket created = this.delegate.createSocket(inetAddress, port);
        enableTls12Protocols(created);
        return created;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(inetAddress, port, localAddress, localPort);
        enableTls12Protocols(created);
        return created;
    }
}
