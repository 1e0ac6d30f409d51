package com.aspose.email.system;

/**
 * Gives the credential to use for a resource and an authentication type.
 */
public interface ICredentials
{
	/**
	 * Implementations may ignore uri and authType entirely.
	 */
	NetworkCredential getCredential(Object uri, String authType);
}
