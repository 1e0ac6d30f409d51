package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * Base of the authentication mechanisms that build their response from the credential alone
 * (as the OAuth mechanism does).
 */
abstract class AuthenticationMethod extends AuthenticatorBase
{
    /**
     * Each abstract member pairs with one in AuthenticatorBase. The overrides below only forward,
     * so subclasses implement these names instead.
     */
    public abstract boolean supportsCredential(NetworkCredential credential);

    public abstract ImapCommandResult createAuthentication(String challenge, NetworkCredential credential, Object tag);

    public abstract ImapFlag getAuthenticationType();

    @Override
    public boolean acceptsCredential(NetworkCredential credential)
    {
        return supportsCredential(credential);
    }

    @Override
    public ImapFlag getAuthMethod()
    {
        return getAuthenticationType();
    }

    @Override
    public ImapCommandResult processChallenge(String serverToken, NetworkCredential credential, Object callbackState)
    {
        return createAuthentication(serverToken, credential, callbackState);
    }
}
