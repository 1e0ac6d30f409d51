package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.ICredentialsByHost;
import com.aspose.email.system.NetworkCredential;

/** 
 OAuth network credentials.
*/
public class OAuthNetworkCredential extends NetworkCredential implements ICredentialsByHost
{
	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class with an access token.
	 
	 @param accessToken The access token.
	*/
	public OAuthNetworkCredential(String accessToken)
	{
		this.accessToken = accessToken;
	}
	
	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class with a token provider.
	 
	 @param tokenProvider The token provider.
	*/
	public OAuthNetworkCredential(ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}
	
	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class with a user name and an access token.
	 
	 @param userName The user name.
	 @param accessToken The access token.
	*/
	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, "");
		this.accessToken = accessToken;
	}
	
	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class with a user name and a token provider.
	 
	 @param userName The user name.
	 @param tokenProvider The token provider.
	*/
	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, "");
		this.tokenProvider = tokenProvider;
	}
	
	private String accessToken;
	
	/** 
	 Get the access token.
	*/
	public final String getAccessToken()
	{
		return this.accessToken;
	}
	
	private ITokenProvider tokenProvider;
	
	/** 
	 Get the token provider.
	*/
	public final ITokenProvider getTokenProvider()
	{
		return this.tokenProvider;
	}
	
	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		if(StringHelper.equals(authenticationType, ImapFlag.getFlagName(ImapFlag.FLAG_2A))
				|| StringHelper.equals(authenticationType, ImapFlag.getFlagName(ImapFlag.FLAG_2B)))
		{
			return this;
		}
		else
		{
			return null;
		}
	}
}
