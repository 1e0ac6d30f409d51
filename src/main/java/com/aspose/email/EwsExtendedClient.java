package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The client of the web services of Exchange servers from version 15.1 on: it works as the client of version 15.0,
 * with the version information of the server it talks to.
 */
class EwsExtendedClient extends EwsMailboxClient {
    /// <param name="serviceUrl">The URL of the service.</param>
    /// <param name="credentials">The credentials.</param>
    /// <param name="proxy">The proxy.</param>
    /// <param name="allowAutoredirect">if set to <c>true</c> enables autoredirect for HTTP operations, otherwise disables.</param>
    /// <param name="userAgent">The user agent for HTTP operation.</param>
    /// <param name="serverVersionInfo">SOAP server information.</param>
    /// <param name="holder">The holder of References.</param>
    EwsExtendedClient(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean allowAutoredirect,
                      String userAgent, ServerVersionInfo serverVersionInfo, ObjectHolder holder) {
        // There is no behaviour of its own: all requests go through EwsMailboxClient, which also
        // receives the server version info.
        super(serviceUrl, credentials, proxy, allowAutoredirect, userAgent, serverVersionInfo, holder);
    }
}
