package com.aspose.email;

/// Tells whether a time zone is UTC itself.
final class UtcDetector
{
	private UtcDetector()
	{
	}

	static boolean isUtcZone(TimeZoneRef timeZone)
	{
		if (timeZone == null || timeZone.getId() == null)
		{
			return false;
		}
		// For example, "Etc/UTC" is UTC; "Etc/GMT+5" has a nonzero offset, and an unknown id
		// differs from "GMT".
		java.util.TimeZone zone = java.util.TimeZone.getTimeZone(timeZone.getId());
		// an unknown id gives GMT, so the id itself must name a zone that is UTC
		return zone.getRawOffset() == 0 && !zone.useDaylightTime()
			&& (timeZone.getId().equals(zone.getID()) && (zone.getID().equals("UTC") || zone.getID().equals("GMT") || zone.getID().startsWith("Etc/")));
	}
}
