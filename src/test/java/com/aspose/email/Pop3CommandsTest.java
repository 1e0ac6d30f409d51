package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

import com.aspose.email.internal.sockets.Socket;

/**
 * No public client job runs to the wire here (each stops at a hidden string first, see the README), so the
 * tests pin the mended reading of the POP3 commands' flag (single-line commands are answered
 * by one line, listings by lines up to the end mark), the connection set-up and clean-up under the clients
 * and the OAuth login string.
 */
public class Pop3CommandsTest
{
    @Test
    public void pop3CommandsTellSingleLineFromListingReplies()
    {
        assertTrue(new Pop3StatCommand2(null).isSingleResponse());
        assertTrue(new Pop3ListParser(null, 1).isSingleResponse());
        assertFalse(new Pop3ListParser(null).isSingleResponse());
        assertFalse(new UidlCommand(null).isSingleResponse());
        assertFalse(new CapaCommand(null).isSingleResponse());
    }

    @Test
    public void asynchronousConnectHandsOverAnOpenSocket() throws Exception
    {
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            final Socket[] connected = new Socket[1];
            ConnectionRequest request = (context, error, socket, address) -> connected[0] = socket;
            new HostConnector(listener.getInetAddress().getHostAddress(), listener.getLocalPort()).connect(request, null, true, new IpAddress[1], new Socket[1], new Socket[1], 5000);
            assertTrue(connected[0].isConnected());
            connected[0].close();
        }
    }

    @Test
    public void disposeOnAnInterruptedThreadReturns()
    {
        Pop3ConnectionManager manager = new Pop3ConnectionManager(null);
        Thread.currentThread().interrupt();
        try
        {
            manager.dispose();
        }
        finally
        {
            Thread.interrupted();
        }
    }

    @Test
    public void oauthLoginSendsUserAndBearerToken()
    {
        ImapCommandResult login = new OAuthAuthenticator().createAuthentication(null, new OAuthNetworkCredential("ann@example.com", "token1"), null);
        assertEquals("user=ann@example.com\u0001auth=Bearer token1\u0001\u0001",
                new String(Base64.getDecoder().decode(login.getName()), StandardCharsets.UTF_8));
    }
}
