package com.aspose.email;

/// Converts a plain message: the headers, the body and the attachments as the base converter does.
class PrimaryMessageConverter extends MapiToMailMessageConverter
{
	@Override
	MapiToMailMessageConverter newInstance()
	{
		// Each copy is a fresh converter of this same type, not of the base converter.
		return new PrimaryMessageConverter();
	}
}
