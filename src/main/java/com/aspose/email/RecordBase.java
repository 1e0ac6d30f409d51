package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * A day and time of a year as a time zone rule names it: a month, a day condition (a day of the
 * month, the first weekday on or after a day, the last weekday on or before a day, or the last
 * weekday of the month), a time of day and the kind of that time (0 wall clock, 1 standard, 2 UTC).
 * The records of an index section read through the same base keep their kind and flags bytes.
 */
class RecordBase
{
	int kind;
	int flags;
	private int month = 1;
	/**
	 * Default month 1 and time zero.
	 */
	private TimeSpan time = TimeSpan.Zero.Clone();
	private RelationalCondition condition = new RelationalCondition(0, 0, 1);

	RecordBase()
	{
	}

	/**
	 * A record of an index section: its kind and flags bytes.
	 */
	RecordBase(byte[] b)
	{
		// Bytes are signed, so values above 0x7F become negative ints.
		kind = b[0];
		flags = b[1];
	}

	final int getMonth()
	{
		return month;
	}

	final void setMonth(int value)
	{
		month = value;
	}

	final int getKind()
	{
		return kind;
	}

	final void setKind(int value)
	{
		kind = value;
	}

	/** The kind of the time of day: 0 wall clock, 1 standard time, 2 UTC. */
	final int getShift()
	{
		// The same field as getKind.
		return kind;
	}

	final TimeSpan getTime()
	{
		return time;
	}

	final void setTime(TimeSpan value)
	{
		time = value;
	}

	final RelationalCondition getCondition()
	{
		return condition;
	}

	final void setCondition(RelationalCondition value)
	{
		condition = value;
	}

	/** The day of the year that the rule names, at its time of day (of its kind). */
	final DateTime computeDate(int year)
	{
		int daysInMonth = DateTime.daysInMonth(year, month);
		int value = condition.getValue();
		int day;
		switch (condition.getOperator())
		{
			case 2:
			{
				// the first such weekday on or after the day
				int dayOfWeek = new DateTime(year, month, value).getDayOfWeek();
				// The double modulo keeps the result in 0 to 6 when the difference is negative. If
				// the 8th is a Wednesday (3) and the target is Sunday (0), this adds 4, giving the
				// 12th.
				day = value + ((condition.getFieldType() - dayOfWeek) % 7 + 7) % 7;
				break;
			}
			case 3:
			{
				// the last such weekday on or before the day (-1 for the end of the month)
				int last = value < 0 ? daysInMonth : value;
				int dayOfWeek = new DateTime(year, month, last).getDayOfWeek();
				// In a 31-day month ending on a Tuesday (2), the last Sunday is 31 - 2 = 29.
				day = last - ((dayOfWeek - condition.getFieldType()) % 7 + 7) % 7;
				break;
			}
			default:
				day = value;
				break;
		}

		// Counted from the 1st, so a day past the month's end rolls into the next month; the time
		// of day is added last.
		return new DateTime(year, month, 1).addDays(day - 1).add(time);
	}

	@Override
	public String toString()
	{
		return StringHelper.concat(new String[] {Integer.toString(month), " ", condition.toString(), " ", time.toString()});
	}
}
