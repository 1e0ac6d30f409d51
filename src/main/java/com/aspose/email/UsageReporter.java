package com.aspose.email;

/**
 * Reports metered usage. Stand-in: metered use is never in force (see MeteredLicense),
 * so the status is always 0 (not licensed), there is no reporter and nothing is sent.
 */
final class UsageReporter
{
	private UsageReporter()
	{
	}

	// 0: metered use is not licensed.
	static int statusCode()
	{
		return 0;
	}

	static boolean isActive()
	{
		// Follows MeteredLicense alone; statusCode does not change with it.
		return MeteredLicense.isActive();
	}

	// There is no reporter while metered use is not licensed.
	static UsageReporter getInstance()
	{
		// Always null, so callers must check before calling refresh.
		return null;
	}

	// Sends the usage gathered so far; never reached, as there is no instance.
	void refresh()
	{
	}
}
