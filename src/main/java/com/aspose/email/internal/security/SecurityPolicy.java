package com.aspose.email.internal.security;

import com.aspose.email.system.NetworkCredential;

/** Gives the credential for a host, a port and an authentication type, as .NET's ICredentialsByHost. */
public interface SecurityPolicy
{
	/**
	 * Called with the server's host and port and the authentication type being tried.
	 */
	NetworkCredential getCredential(String host, int port, String authenticationType);
}
