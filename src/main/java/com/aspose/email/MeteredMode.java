package com.aspose.email;

/**
 * Whether metered use is in force; it never is (see MeteredLicense).
 */
final class MeteredMode
{
	private MeteredMode()
	{
	}

	static boolean isActive()
	{
		return MeteredLicense.isActive();
	}
}
