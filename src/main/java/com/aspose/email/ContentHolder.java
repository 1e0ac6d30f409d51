package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

/// One group of IMAP search criteria: the criteria text and the charset it is sent with.
class ContentHolder
{
	private final TextBuilder builder = new TextBuilder();
	private TextEncoding encoding;
	/**
	 * Kept apart from encoding; setting one never changes the other.
	 */
	private String name;

	public ContentHolder()
	{
	}

	public ContentHolder(String criteria)
	{
		this.builder.append(criteria);
	}

	public ContentHolder(TextEncoding encoding)
	{
		this.encoding = encoding;
	}

	/// The criteria text of the group.
	public final TextBuilder getBuilder()
	{
		return this.builder;
	}

	public final TextEncoding getEncoding()
	{
		return this.encoding;
	}

	public final void setEncoding(TextEncoding value)
	{
		this.encoding = value;
	}

	/// The encoding the criteria text is sent with (the CHARSET of the request).
	public final TextEncoding getContent()
	{
		// Returns the same field as getEncoding, so the two getters never differ.
		return this.encoding;
	}

	/// The charset name the caller asked for.
	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		this.name = value;
	}
}
