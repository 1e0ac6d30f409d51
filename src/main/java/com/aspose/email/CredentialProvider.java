package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * The base of the mechanisms that build the credentials a client sends to authenticate itself.
 */
abstract class CredentialProvider extends AuthenticatorBase {
    @Override
    public boolean acceptsCredential(NetworkCredential credential) {
        // A null credential is always refused; otherwise isEnabled decides.
        return credential != null && isEnabled();
    }

    @Override
    public ImapFlag getAuthMethod() {
        // The same value as getType, so a subclass answers both through one method.
        return getType();
    }

    @Override
    public ImapCommandResult processChallenge(String serverToken, NetworkCredential credential, Object callbackState) {
        // The server token goes in as the first argument and the callback state as the third.
        return buildCredentials(serverToken, credential, callbackState);
    }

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
    @Override
    public abstract ImapFlag getType();

    /**
     * Gets whether the provider may be used.
     */
    public abstract boolean isEnabled();
}
