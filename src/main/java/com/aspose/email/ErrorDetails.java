package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 Contains more detail about error and its domain.
*/
public class ErrorDetails
{
	/** <p>Gets a domain. Domain describes a domain in which the error occurred.</p> */
	private String privateDomain;
	public final String getDomain()
	{
		return privateDomain;
	}
	public final void setDomain(String value)
	{
		privateDomain = value;
	}

	/** <p>Gets a reason. Reason describes the reason of error.</p> */
	private String privateReason;
	public final String getReason()
	{
		return privateReason;
	}
	public final void setReason(String value)
	{
		privateReason = value;
	}

	/**
	 Initializes a new instance of the <c>ErrorDetails</c> class.
	*/
	public ErrorDetails()
	{
	}

	/**
	 Initializes a new instance of the <c>ErrorDetails</c> class.
	 
	 @param domain A domain.
	 @param reason A reason.
	*/
	public ErrorDetails(String domain, String reason)
	{
		setDomain(domain);
		setReason(reason);
	}

	/** 
	 Gets a string that represents the current object.
	 @return Returns the string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getDomain(), getReason()});
	}
}
