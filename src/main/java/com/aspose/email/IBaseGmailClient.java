package com.aspose.email;

import com.aspose.email.system.WebProxy;

/// <summary>
/// What a Gmail command needs of its client: the access token, the network proxy and the timeout.
/// </summary>
interface IBaseGmailClient
{
	/// <summary>
	/// Returns the OAuth access token of the authorized user.
	/// </summary>
	String getAccessToken();

	/// <summary>
	/// Returns the network proxy, or null.
	/// </summary>
	WebProxy getProxy();

	/// <summary>
	/// Returns the timeout for the network operation, in milliseconds.
	/// </summary>
	int getTimeout();
}
