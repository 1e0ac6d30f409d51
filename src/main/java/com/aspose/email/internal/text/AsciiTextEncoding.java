package com.aspose.email.internal.text;

/**
 * The US-ASCII encoding (code page 20127) as a type of its own, as .NET's ASCIIEncoding.
 */
public class AsciiTextEncoding extends TextEncoding
{
	public AsciiTextEncoding()
	{
		// An instance equals TextEncoding.getAscii(): same code page, no fallbacks set.
		super(20127);
	}
}
