package com.aspose.email;

/**
 * Checks mail addresses.
 */
final class AddressValidator
{
	private AddressValidator()
	{
	}

	/**
	 * Tells whether the value is a well-formed mail address.
	 */
	static boolean isValid(String value)
	{
		// Null, empty and whitespace-only values are rejected without parsing.
		if (value == null || value.trim().length() == 0)
		{
			return false;
		}

		try
		{
			new MailAddress(value);
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}
}
