package com.aspose.email.internal.ae;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The platform's default encoding (TextEncoding.getDefault()) as a new instance.
 */
public class DefaultTextEncoding extends TextEncoding
{
	public DefaultTextEncoding()
	{
		// Takes the default encoding's code page, so it encodes the same way but is a separate
		// instance.
		super(TextEncoding.getDefault().getCodePage());
	}
}
