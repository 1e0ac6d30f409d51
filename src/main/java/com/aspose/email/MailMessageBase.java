package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The common base of a mail message and of the MIME entities it is made of: the text encoding
 * they are read and written in.
 */
public abstract class MailMessageBase
{
	/**
	 * This is null until set, so getTextEncoding and getEncoding also answer null until then.
	 */
	private TextEncoding defaultEncoding;

	MailMessageBase()
	{
	}

	/**
	 * The encoding text is written in when nothing else is given.
	 */
	TextEncoding getDefaultEncoding()
	{
		return defaultEncoding;
	}

	void setDefaultEncoding(TextEncoding value)
	{
		defaultEncoding = value;
	}

	/**
	 * The encoding the text of this object is read and written in; the default encoding unless
	 * a subclass keeps its own.
	 */
	TextEncoding getTextEncoding()
	{
		return getDefaultEncoding();
	}

	void setTextEncoding(TextEncoding value)
	{
		// Both setters write the one field, so the value set here is also what getEncoding and
		// getDefaultEncoding answer.
		setDefaultEncoding(value);
	}

	// the same encoding, as the read-only message names it
	TextEncoding getEncoding()
	{
		return getDefaultEncoding();
	}

	void setEncoding(TextEncoding value)
	{
		setDefaultEncoding(value);
	}
}
