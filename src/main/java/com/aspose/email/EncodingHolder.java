package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/** 
 Defines an instance holding a reference to the encoding used across the MAPI document.
*/
final class EncodingHolder
{
	private TextEncoding encoding;
	/** 
	 Returns the encoding.
	 
	 @return The encoding.
	*/
	public final TextEncoding getEncoding()
	{
		return encoding;
	}

	/** 
	 Sets the encoding.
	 
	 @param value The encoding.
	*/
	public final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	public EncodingHolder()
	{
	}
}
