/*
 * Keeps a reminder offset as a TimeSpan taken from milliseconds or from a Duration2, and exposes
 * it as milliseconds or as a Duration2.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

public class ReminderDuration
{
	private TimeSpan duration = new TimeSpan();

	public ReminderDuration(double duration)
	{
		this(TimeSpan.fromMilliseconds(duration));
	}

	ReminderDuration(TimeSpan duration)
	{
		duration.CloneTo(this.duration);		
	}

	ReminderDuration(Duration2 duration)
	{
		ArgumentChecks.notNull(duration, ByteStrings.decode(new byte[]{}));

		// weeks are stored as days
		if (duration.getWeeks() != 0)
		{
			// A nonzero week count replaces the other parts: 2 weeks gives 14 days, and any days,
			// hours, minutes or seconds are ignored.
			this.duration = new TimeSpan(duration.getWeeks() * 7, 0, 0, 0);
		}
		else
		{
			this.duration = new TimeSpan(duration.getDays(), duration.getHours(), duration.getMinutes(), duration.getSeconds());
		}
	}

	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getTimeSpan());
	}

	TimeSpan getTimeSpan()
	{
		return duration;
	}

	final Duration2 toInternal()
	{
		// Only days, hours, minutes and seconds are carried over, so weeks come back as days and
		// any milliseconds are dropped.
		int days = duration.getDays();
		int hours = duration.getHours();
		int minutes = duration.getMinutes();
		int seconds = duration.getSeconds();
		return new Duration2(days, hours, minutes, seconds);
	}
}
