package com.aspose.email.system;

/**
 * A user name, password and domain.
 */
public class NetworkCredential implements ICredentials
{
	private String userName;
	private String password;
	private String domain;

	public NetworkCredential()
	{
		this("", "", "");
	}

	public NetworkCredential(String userName, String password)
	{
		this(userName, password, "");
	}

	public NetworkCredential(String userName, String password, String domain)
	{
		// null is stored as "", so the getters never return null.
		this.userName = userName == null ? "" : userName;
		this.password = password == null ? "" : password;
		this.domain = domain == null ? "" : domain;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String value)
	{
		userName = value == null ? "" : value;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String value)
	{
		password = value == null ? "" : value;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain(String value)
	{
		domain = value == null ? "" : value;
	}

	/** The credential itself, whatever the resource. */
	public NetworkCredential getCredential(Object uri, String authType)
	{
		// A single credential serves wherever an ICredentials is expected.
		return this;
	}
}
