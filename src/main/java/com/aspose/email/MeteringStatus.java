package com.aspose.email;

/**
 * Whether metered use is in force; it never is (see MeteredLicense).
 */
final class MeteringStatus
{
	private MeteringStatus()
	{
	}

	static boolean isActive()
	{
		return MeteredLicense.isActive();
	}
}
