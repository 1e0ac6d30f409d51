package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * Base of the SASL mechanisms that answer each server challenge from the credential, one step
 * at a time (as LOGIN does). LOGIN waits for the server to ask, so it sends no initial response.
 */
abstract class SaslMechanism extends AuthenticatorBase
{
    /**
     * Answers a server challenge from the credential; processChallenge hands every challenge here
     * unchanged, with the callback state as owner.
     */
    public abstract ImapCommandResult resolveCredential(String commandResult, NetworkCredential credential, Object owner);

    @Override
    public boolean acceptsCredential(NetworkCredential credential)
    {
        // Any non-null credential is accepted, whatever its user name or password holds.
        return credential != null;
    }

    @Override
    public ImapCommandResult processChallenge(String serverToken, NetworkCredential credential, Object callbackState)
    {
        return resolveCredential(serverToken, credential, callbackState);
    }

    @Override
    public boolean supportsInitialResponse()
    {
        // LOGIN sends nothing until the server asks for it.
        return false;
    }
}
