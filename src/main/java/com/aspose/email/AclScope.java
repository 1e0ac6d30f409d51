package com.aspose.email;

/**
 * Represents the scope of an access control rule.
 */
public class AclScope
{
	/**
	 * The setters store values as given, with no check that type and value agree.
	 */
	private int type;
	private String value;

	/**
	 * Gets the type of the scope (see AclScopeType).
	 */
	public final int getType()
	{
		return this.type;
	}

	public final void setType(int value)
	{
		this.type = value;
	}

	/**
	 * Gets the email address of a user or group, or the name of a domain, depending on the scope type.
	 */
	public final String getValue()
	{
		return this.value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
