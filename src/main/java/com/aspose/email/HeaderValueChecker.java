package com.aspose.email;

/**
 * Checks header values given as plain text.
 */
final class HeaderValueChecker
{
	private HeaderValueChecker()
	{
	}

	/** Whether the value holds a line break, which would end the header early. */
	static boolean isInvalid(String value)
	{
		return value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0;
	}
}
