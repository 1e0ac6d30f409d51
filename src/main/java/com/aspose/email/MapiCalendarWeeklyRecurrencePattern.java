/*
 * Weekly recurrence pattern that keeps a period and a day-of-week bitmask, reads the mask from a
 * binary stream, and turns both into a weekly header value listing one weekday per set bit.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/// <summary>
/// Represents MAPI weekly recurrence.
/// </summary>
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long period;
	private int dayOfWeekMask;

	public MapiCalendarWeeklyRecurrencePattern()
	{
		setFrequency(8203);
	}

	@Override
	int getPatternKind()
	{
		// Multiplies the period by 10080 after an int cast, so a period of 2 gives 20160.
		return 10080 * (int) period;
	}

	/** 
	 Gets and sets the period.
	 
	*/
	@Override
	public long getPeriod()
	{
		return period;
	}

	@Override
	public void setPeriod(long value)
	{
		period = value;
	}

	/** 
	 Gets and sets a bitwise combination of the <see cref="DayOfWeekMask" /> for the pattern occurrence.
	 
	*/
	public final int getDayOfWeek()
	{
		return dayOfWeekMask;
	}

	public final void setDayOfWeek(int value)
	{
		dayOfWeekMask = value;
	}

	@Override
	void readFrom(BinaryReader reader)
	{
		ArgumentChecks.requireNotNull(reader, ResourceStringDecoder.decode(new byte[] {}));
		// Reads the mask as one unsigned byte, then skips three bytes, so each call consumes four
		// bytes.
		dayOfWeekMask = reader.readByte() & 0xFF;
		reader.readBytes(3);
	}

	@Override
	ContentHeaderValue toPatternData()
	{
		// Keeps only the low 32 bits of the occurrence count before the int cast; the period below
		// is handled the same way.
		ContentHeaderValue rRule = new ContentHeaderValue(ContentHeaderValue.WEEKLY, (int) (getOccurrenceCount() & 0xFFFFFFFFL));
		rRule.setCharset(RecurrenceRule.getDayName(getWeekStartDay()));
		rRule.setSize((int) (period & 0xFFFFFFFFL));
		// Each of the seven low mask bits adds one weekday, 0x01 first; bits above 0x40 are
		// ignored.
		if ((dayOfWeekMask & 0x01) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier1);
		}
		if ((dayOfWeekMask & 0x02) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier2);
		}
		if ((dayOfWeekMask & 0x04) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier3);
		}
		if ((dayOfWeekMask & 0x08) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier4);
		}
		if ((dayOfWeekMask & 0x10) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier5);
		}
		if ((dayOfWeekMask & 0x20) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier6);
		}
		if ((dayOfWeekMask & 0x40) > 0)
		{
			rRule.getBccHeader().add(WeekDay.WeekDay_tier7);
		}
		return rRule;
	}
}
