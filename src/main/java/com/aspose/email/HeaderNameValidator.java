package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Checks header names: a field name is printable US-ASCII other than the colon (RFC 5322, 2.2).
 */
final class HeaderNameValidator
{
	private HeaderNameValidator()
	{
	}

	/** Throws when the name holds a character not allowed in a header name. */
	static void validate(String name)
	{
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			// 33 to 126 is printable ASCII without space. An empty name passes; a null name
			// throws.
			if (c < 33 || c > 126 || c == ':')
			{
				throw new FormatException("An invalid character was found in header name.");
			}
		}
	}
}
