/*
 * Lazily reads two strings from EnvironmentInfo once and caches them under the class lock; loaded
 * is set in finally, so a failed load is not retried and the values stay as they were.
 */
package com.aspose.email;

import com.aspose.email.internal.environment.EnvironmentInfo;

class CachedStrings
{
	private static String firstValue;
	private static String secondValue;

	private static boolean loaded = false;

	static synchronized String getFirstValue()
	{
		if (!loaded)
		{
			loadValues();
		}

		return firstValue;
	}

	static synchronized String getSecondValue()
	{
		if (!loaded)
		{
			loadValues();
		}

		return secondValue;
	}

	private static void loadValues()
	{
		try
		{
			EnvironmentInfo info = EnvironmentInfo.getInstance();
			firstValue = info.getFirst();
			secondValue = info.getSecond();
		}
		finally
		{
			loaded = true;
		}
	}
}
