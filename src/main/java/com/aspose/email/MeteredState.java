package com.aspose.email;

/**
 * Whether metered use is in force; it never is (see MeteredLicense).
 */
final class MeteredState
{
	private MeteredState()
	{
	}

	static boolean isActive()
	{
		return MeteredLicense.isActive();
	}

	static boolean isEnabled()
	{
		return MeteredLicense.isActive();
	}
}
