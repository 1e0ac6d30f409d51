package com.aspose.email.internal.diagnostics;

/** Debug.Assert: checked only when Java assertions are on (-ea), as .NET checks it only in debug builds. */
public final class DebugAssert
{
	private DebugAssert()
	{
	}

	public static void isTrue(boolean condition)
	{
		assert condition;
	}

	public static void isTrueWithMessage(boolean condition, String message)
	{
		assert condition : message;
	}

	public static void isTrueWithDetails(boolean condition, String message, String details)
	{
		// The message text is built only when the condition fails and assertions are on.
		assert condition : message + " " + details;
	}
}
