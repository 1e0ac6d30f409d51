package com.aspose.email.internal.core;

/**
 * Boolean to text and back as .NET's Boolean does: "True" and "False", read in any case.
 */
public final class BooleanFormatter
{
	private BooleanFormatter()
	{
	}

	public static String format(boolean value)
	{
		// Written with capitals, as .NET writes it; parse reads it back in any case.
		return value ? "True" : "False";
	}

	public static boolean parse(String s)
	{
		return Booleans.parse(s);
	}

	/** Like tryParse: result[0] gets the value, or false when s is no boolean. */
	public static boolean parse(String s, boolean[] result)
	{
		return tryParse(s, result);
	}

	public static boolean tryParse(String s, boolean[] result)
	{
		try
		{
			result[0] = Booleans.parse(s);
			return true;
		}
		catch (RuntimeException e)
		{
			// Any runtime exception from parse counts as no boolean, and result[0] is then false.
			result[0] = false;
			return false;
		}
	}
}
