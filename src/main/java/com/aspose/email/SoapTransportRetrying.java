/*
 * Builds a base64 user:password token once, puts it in the message's MIME headers, then calls the
 * endpoint up to ATTEMPTS times, each on a new SAAJ connection that is closed afterwards. The
 * first answer is returned. Only a SOAPException leads to another attempt, and after the last
 * attempt the most recent failure is thrown.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/// The legacy transport: sends the message through a SAAJ connection, with basic authentication when
/// the credentials give a user name, and tries again when the call fails, up to three times in all.
class SoapTransportRetrying implements SoapTransport
{
    private static final int ATTEMPTS = 3;

    private final ExchangeWebServiceBase request;

    public SoapTransportRetrying(ExchangeWebServiceBase request)
    {
        this.request = request;
    }

    @Override
    public SOAPMessage send(SOAPMessage message) throws SOAPException, IOException
    {
        if (request.credentials != null)
        {
            NetworkCredential credential = request.credentials.getCredential(request.getEndpointUrl(), ResourceStringDecoder.decode(new byte[]{}));
            if (credential != null && credential.getUserName() != null)
            {
                // The name is domain-qualified when the domain is non-empty: domain CORP and user
                // bob give CORP\bob. A null or empty domain leaves the user name as it is.
                String user = credential.getDomain() == null || credential.getDomain().length() == 0
                        ? credential.getUserName()
                        : credential.getDomain() + "\\" + credential.getUserName();
                // The UTF-8 bytes of user:password are encoded in base64. A null password counts
                // as empty, so CORP\bob with no password encodes CORP\bob:.
                String token = Base64.getEncoder().encodeToString(
                        (user + ":" + (credential.getPassword() == null ? "" : credential.getPassword())).getBytes(StandardCharsets.UTF_8));
                message.getMimeHeaders().setHeader(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}) + token);
                // Commits the header change to the message before any call sends it.
                message.saveChanges();
            }
        }

        SOAPException failure = null;
        // The header is set once above, so every attempt resends the same message.
        for (int attempt = 0; attempt < ATTEMPTS; attempt++)
        {
            SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
            try
            {
                return connection.call(message, request.getEndpointUrl());
            }
            catch (SOAPException e)
            {
                failure = e;
            }
            finally
            {
                // This runs after a successful return too, so no attempt leaves its connection
                // open.
                connection.close();
            }
        }
        throw failure;
    }

    @Override
    public void release()
    {
    }
}
