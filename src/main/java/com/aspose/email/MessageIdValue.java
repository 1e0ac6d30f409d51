package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The value of a Message-ID header: the id text and the encoding it is written in.
 */
class MessageIdValue
{
	private String value;
	private TextEncoding encoding;

	MessageIdValue()
	{
	}

	MessageIdValue(String value)
	{
		this.value = value;
	}

	final String getValue()
	{
		return value;
	}

	final void setValue(String value)
	{
		this.value = value;
	}

	final TextEncoding getEncoding()
	{
		return encoding;
	}

	final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
