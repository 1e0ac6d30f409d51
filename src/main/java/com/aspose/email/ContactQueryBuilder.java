/*
 * Adds two contact fields to the mail query builder, one compared by date and one by string.
 */
package com.aspose.email;

/** 
 Represents contacts query builder.
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
	/**
	 * Each field is built once and bound to this builder, and its getter always returns that same
	 * instance.
	 */
	private final DateComparisonField contactCreationTime = new DateComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	public DateComparisonField getContactCreationTime()
	{
		return contactCreationTime;
	}
	private final StringComparisonField contactDisplayName = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	public StringComparisonField getContactDisplayName()
	{
		return contactDisplayName;
	}

}
