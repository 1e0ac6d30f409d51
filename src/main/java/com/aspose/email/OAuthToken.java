package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 oAuth Authorization token data.
*/
public class OAuthToken
{
	/** 
	 Initializes a new instance of the OAuthToken class.
	 
	 @param token Oauth Authorization token.
	*/
	public OAuthToken(String token)
	{
		this(token, 1, DateTime.MaxValue.Clone());
	}

	/** 
	 Initializes a new instance of the OAuthToken class.
	 
	 @param token Oauth Authorization token.
	 @param expirationDate The expiration date/time of the token.
	*/
	public OAuthToken(String token, Date expirationDate)
	{
		this(token, DateTime.fromJava(expirationDate));
	}
	
	OAuthToken(String token, DateTime expirationDate)
	{
		this(token, 0, expirationDate.Clone());
	}

	/** 
	 Initializes a new instance of the OAuthToken class.
	 
	 @param token Oauth Authorization token.
	 @param tokenType Type of the OAuth token.
	 @param expirationDate The expiration date/time of the token.
	*/
	public OAuthToken(String token, int tokenType, Date expirationDate)
	{
		this(token, tokenType, DateTime.fromJava(expirationDate));
	}
	
	OAuthToken(String token, int tokenType, DateTime expirationDate)
	{
		if (StringHelper.isNullOrEmpty(token))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		this.tokenType = tokenType;
		this.token = token;
		expirationDate.CloneTo(this.expirationDate);
	}
	
	private final int tokenType;
	
	public final int getTokenType()
	{
		return this.tokenType;
	}
	
	private final String token;
	
	/** 
	 Get the OAuth Authorization token string.
	*/
	public final String getToken()
	{
		return this.token;
	}
	
	private final DateTime expirationDate = new DateTime();
	
	/** 
	 Gets the expiration date/time of the token.
	*/
	public final Date getExpirationDate()
	{
		return DateTime.toJava(getExpirationDateTime());
	}

	DateTime getExpirationDateTime()
	{
		return expirationDate;
	}
	
	/** 
	 Gets a value indicating whether the token is expired.
	*/
	public final boolean getExpired()
	{
		return (DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		OAuthToken other = com.aspose.email.internal.hu.TypeCast.asType(obj, OAuthToken.class);
		
		if (other == null)
		{
			return false;
		}
		return StringHelper.equals(this.getToken(), other.getToken()) && this.getTokenType() == other.getTokenType();
	}
	
	
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
	
	@Override
	public String toString()
	{	
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[]{com.aspose.email.internal.hu.TypeCast.box(tokenType), token, com.aspose.email.internal.hu.TypeCast.box(expirationDate)});
	}
}
