package com.aspose.email.internal.io;

/** Reads a string, as System.IO.StringReader. */
public class StringTextReader
{
	private final String text;
	private int position;

	public StringTextReader(String text)
	{
		if (text == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		}
		this.text = text;
	}

	/** The rest of the text. */
	public String readToEnd()
	{
		// A second call returns "", since position is then at the end.
		String rest = this.text.substring(this.position);
		this.position = this.text.length();
		return rest;
	}
}
