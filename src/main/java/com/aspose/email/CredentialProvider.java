package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * The base of the mechanisms that build the credentials a client sends to authenticate itself.
 */
abstract class CredentialProvider {
    /**
     * Builds the credentials to send.
     *
     * @param username The user name.
     * @param credential The network credential.
     * @param uid The identifier of the request.
     * @return The encoded credentials.
     */
    public abstract ImapCommandResult buildCredentials(String username, NetworkCredential credential, Object uid);

    /**
     * Gets the authentication mechanism of the provider.
     */
    public abstract ImapFlag getType();

    /**
     * Gets whether the provider may be used.
     */
    public abstract boolean isEnabled();
}
