package com.aspose.email.internal.security;

/** Makes the NTLM security context of a client for a service, with the user's credential. */
public class SecurityContextBuilder
{
	private final int flags;
	private final String serviceName;
	private final String domain;
	private final String userName;
	private final String password;

	public SecurityContextBuilder(int flags, String serviceName, String domain, String userName, String password)
	{
		this.flags = flags;
		this.serviceName = serviceName;
		this.domain = domain;
		this.userName = userName;
		this.password = password;
	}

	public SecurityContext build()
	{
		// Each build gives a fresh context with no token, so it starts at the negotiate message.
		return new SecurityContext(flags, serviceName, domain, userName, password);
	}

	/** The context requirements, as the SSPI ISC_REQ flags. */
	public static final class ContextFlags
	{
		/**
		 * The same value as the SSPI ISC_REQ_CONNECTION flag.
		 */
		public static final int CONNECTION_ORIENTED = 0x800;

		private ContextFlags()
		{
		}
	}
}
