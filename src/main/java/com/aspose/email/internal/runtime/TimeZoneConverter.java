package com.aspose.email.internal.runtime;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

/** Offsets of a time zone from UTC, as .NET's TimeZone.GetUtcOffset. */
public class TimeZoneConverter
{
	/** The offset from UTC of the zone at that time; a time that is not UTC is read as a time of that zone. */
	public static TimeSpan getUtcOffset(TimeZone zone, DateTime time)
	{
		ZoneId id = zone.toZoneId();
		int seconds;
		// A UTC time has a single offset; any other time is looked up by its wall-clock fields.
		if (time.getKind() == DateTime.KIND_UTC)
		{
			seconds = id.getRules().getOffset(DateTime.toJava(time).toInstant()).getTotalSeconds();
		}
		else
		{
			// Milliseconds times 1000000 gives the nanoseconds LocalDateTime expects.
			LocalDateTime local = LocalDateTime.of(time.getYear(), time.getMonth(), time.getDay(), time.getHour(),
				time.getMinute(), time.getSecond(), time.getMillisecond() * 1000000);
			// In a gap or overlap, java.time gives the offset from before the change.
			seconds = id.getRules().getOffset(local).getTotalSeconds();
		}
		return TimeSpan.fromSeconds(seconds);
	}
}
