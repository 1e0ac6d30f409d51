package com.aspose.email;

/// Debug assertion of the service code: checked only when assertions are enabled.
final class ServiceAssert
{
	private ServiceAssert()
	{
	}

	static void check(boolean condition, String caller, String message)
	{
		assert condition : caller + ": " + message;
	}
}
