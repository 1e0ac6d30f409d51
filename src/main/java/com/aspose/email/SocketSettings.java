package com.aspose.email;

import java.net.InetSocketAddress;

/**
 * Socket settings of a connection. endPointMapper, when set, gives for the address a socket is
 * about to connect to the address of the proxy to connect through (null: connect directly).
 */
class SocketSettings
{
    interface EndPointMapper
    {
        InetSocketAddress invoke(InetSocketAddress endpoint);
    }

    /**
     * Volatile, so a mapper set on one thread is seen by the thread that opens the socket.
     */
    volatile EndPointMapper endPointMapper;
}
