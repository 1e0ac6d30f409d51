package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * A daylight saving rule of a time zone rule set: the set it belongs to (its key), the years it
 * applies to, the day and time it starts (of the base record) and the saving it adds.
 */
class ScheduleSpec extends RecordBase
{
	private String name;
	/**
	 * Starts at zero, so a rule read without a saving stands for standard time.
	 */
	private TimeSpan utcOffset = TimeSpan.Zero.Clone();
	private String comment;
	private int startYear;
	private int endYear;
	private int weekday;
	private String source;
	private int line;

	/** The name of the rule set, the key the zones refer to it by. */
	final String getKey()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/** The saving the rule adds to the standard time (zero for standard time). */
	final TimeSpan getOffset()
	{
		return utcOffset;
	}

	final void setUtcOffset(TimeSpan value)
	{
		utcOffset = value;
	}

	/** The letters that stand for the rule in the abbreviations of the zone. */
	final void setComment(String value)
	{
		comment = value;
	}

	final int getStartYear()
	{
		return startYear;
	}

	final void setStartYear(int value)
	{
		startYear = value;
	}

	final int getEndYear()
	{
		return endYear;
	}

	final void setEndYear(int value)
	{
		endYear = value;
	}

	/**
	 * Weekday, source and line are stored only; no getter reads them back.
	 */
	final void setWeekday(int value)
	{
		weekday = value;
	}

	/** The file and the line the rule was read from. */
	final void setSource(String value)
	{
		source = value;
	}

	final void setLine(int value)
	{
		line = value;
	}
}
