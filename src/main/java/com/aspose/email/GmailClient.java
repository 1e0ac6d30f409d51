package com.aspose.email;

import com.aspose.email.internal.o.Credential;
import com.aspose.email.system.WebProxy;

/// <summary>
/// Base of the Gmail clients: holds the OAuth client data of the authorized user
/// and hands the access token, proxy and timeout to the Gmail commands.
/// </summary>
abstract class GmailClient implements IBaseGmailClient
{
	private final String clientId;
	private final String clientSecret;
	private final String refreshToken;
	private final Credential credential;
	private final String defaultEmail;
	private WebProxy proxy;
	/**
	 * Starts at 100000 and proxy starts null; no method of this class changes either.
	 */
	private int timeout = 100000;

	protected GmailClient(String clientId, String clientSecret)
	{
		// Builds a client with no refresh token or default email, so getAccessToken returns null.
		this(clientId, clientSecret, null, null, null);
	}

	protected GmailClient(String clientId, Credential credential, String defaultEmail)
	{
		this(clientId, null, null, credential, defaultEmail);
	}

	protected GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
	{
		this(clientId, clientSecret, refreshToken, null, defaultEmail);
	}

	protected GmailClient(String clientId, String clientSecret, String refreshToken, Credential credential,
			String defaultEmail)
	{
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
		this.credential = credential;
		this.defaultEmail = defaultEmail;
	}

	/// <summary>
	/// Returns the email address of the authorized user.
	/// </summary>
	public String getDefaultEmail()
	{
		return this.defaultEmail;
	}

	/// <summary>
	/// Returns an access token got with the refresh token, or null when the client has none.
	/// </summary>
	@Override
	public String getAccessToken()
	{
		// Without a refresh token no token is requested, even when a Credential was given. The
		// Credential constructor leaves refreshToken null.
		if (this.refreshToken == null)
		{
			return null;
		}

		// The provider is chosen by this id, secret and refresh token; when it returns a null
		// token, null is returned.
		OAuthToken token = TokenProvider.Google.getInstance(this.clientId, this.clientSecret, this.refreshToken)
				.getAccessToken();
		return token == null ? null : token.getToken();
	}

	@Override
	public WebProxy getProxy()
	{
		return this.proxy;
	}

	@Override
	public int getTimeout()
	{
		return this.timeout;
	}
}
