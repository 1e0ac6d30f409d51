package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * Base of the authentication mechanisms that answer server challenges with a security context
 * of their own (as NTLM does).
 */
abstract class AuthenticatorBase extends AuthenticationMechanismBase
{
    /**
     * getType, canAuthenticate and createResponse only forward to these three abstract members, so
     * a subclass must implement all three.
     */
    public abstract boolean acceptsCredential(NetworkCredential credential);

    public abstract ImapFlag getAuthMethod();

    public abstract ImapCommandResult processChallenge(String serverToken, NetworkCredential credential, Object callbackState);

    @Override
    public ImapFlag getType()
    {
        return getAuthMethod();
    }

    // the type under the name the POP3 commands use
    public final ImapFlag getFlag()
    {
        return getType();
    }

    @Override
    public boolean canAuthenticate(NetworkCredential credential)
    {
        return acceptsCredential(credential);
    }

    @Override
    public ImapCommandResult createResponse(String challenge, NetworkCredential credential, Object state)
    {
        return processChallenge(challenge, credential, state);
    }

    // called when the server accepted the authentication; mechanisms without session state keep nothing
    public void onAuthenticated(Object state)
    {
    }
}
