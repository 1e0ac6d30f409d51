package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 <p>The base of the conditions of a message search: whether unique ids are returned, the character set,
 the text to search for and the date the messages are sent since.</p>
*/
public abstract class BaseSearchConditions
{
	private boolean useUId;
	private String charset;
	private String text;
	/**
	 * The date is kept as DateTime. java.util.Date is converted on each get and set, and null
	 * stays null both ways.
	 */
	private DateTime since;

	protected BaseSearchConditions()
	{
	}

	/**
	 <p>Gets or sets a value indicating whether unique ids are returned instead of sequence numbers.</p>
	*/
	public final boolean getUseUId()
	{
		return useUId;
	}

	public final void setUseUId(boolean value)
	{
		useUId = value;
	}

	/**
	 <p>Gets or sets the character set of the search criteria.</p>
	*/
	public final String getCharset()
	{
		return charset;
	}

	public final void setCharset(String value)
	{
		charset = value;
	}

	/**
	 <p>Gets or sets the text to search for.</p>
	*/
	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	/**
	 <p>Gets or sets the date the messages are sent since; null for no date.</p>
	*/
	public final java.util.Date getSince()
	{
		return since == null ? null : DateTime.toJava(since);
	}

	public final void setSince(java.util.Date value)
	{
		since = value == null ? null : DateTime.fromJava(value);
	}

	/**
	 * Internal callers read the stored DateTime directly and skip the conversion.
	 */
	final DateTime getSinceInternal()
	{
		return since;
	}
}
