package com.aspose.email;

import java.util.TimeZone;

/// The time zone of the system, and another id of the same rules for when the first is not known.
final class SystemTimeZones
{
	private SystemTimeZones()
	{
	}

	static TimeZone getCurrent()
	{
		return TimeZone.getDefault();
	}

	// Another zone with the same offset and rules as the current one, or the current one when there is none.
	static TimeZone getAlternate()
	{
		TimeZone current = getCurrent();
		// Only zones with the same raw offset are tried. The first one with the same rules, in the
		// order given, is chosen.
		for (String id : TimeZone.getAvailableIDs(current.getRawOffset()))
		{
			if (id.equals(current.getID()))
			{
				continue;
			}
			TimeZone candidate = TimeZone.getTimeZone(id);
			if (candidate.hasSameRules(current))
			{
				return candidate;
			}
		}
		// Falls back to the current zone, so the result is never null.
		return current;
	}
}
