package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A SASL authentication mechanism of a mail protocol client.
 */
interface AuthenticationMechanism
{
    // the mechanism, as the protocols name it
    ImapFlag getType();

    // whether the mechanism can authenticate with the credential
    boolean canAuthenticate(NetworkCredential credential);

    // whether the mechanism keeps the password from going over the wire in clear
    boolean isSecure();

    /**
     * Receives the mechanism's own settings before use; their type is up to each implementation.
     */
    void initialize(Object settings);

    // the response to a server challenge (null for the initial response)
    ImapCommandResult createResponse(String challenge, NetworkCredential credential, Object state);

    // whether the client may send the first response with the command (SASL-IR)
    default boolean supportsInitialResponse()
    {
        // Mechanisms that must wait for a server challenge before their first response override
        // this to return false.
        return true;
    }
}
