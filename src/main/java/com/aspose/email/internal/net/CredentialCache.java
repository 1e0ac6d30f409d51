package com.aspose.email.internal.net;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;

/**
 * The credentials of the current user, as .NET's CredentialCache.DefaultCredentials. A Java
 * process has no logon credentials to hand on, so they give no credential.
 */
public final class CredentialCache
{
	private static final ICredentials DEFAULT = new ICredentials()
	{
		public NetworkCredential getCredential(Object uri, String authType)
		{
			// Gives null for every URI and authentication type, so HttpWebRequest's authenticator
			// answers nothing.
			return null;
		}
	};

	private CredentialCache()
	{
	}

	public static ICredentials getDefaultCredentials()
	{
		return DEFAULT;
	}
}
