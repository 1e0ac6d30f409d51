package com.aspose.email;

/**
 * Whether metered use is in force; it never is (see MeteredLicense).
 */
final class MeteringState
{
	private MeteringState()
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
