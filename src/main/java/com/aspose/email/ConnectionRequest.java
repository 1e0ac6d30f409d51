package com.aspose.email;

import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.exceptions.Exception;

/**
 * Whoever asked HostConnector for an asynchronous connection: it is told the result once the
 * attempts are over, with the socket and the address that connected, or with the error.
 */
interface ConnectionRequest
{
    /**
     * error tells a failure apart from a success; socket and address carry the result of a
     * success.
     */
    void complete(Object context, Exception error, Socket socket, IpAddress address);
}
