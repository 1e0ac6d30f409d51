package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Date arithmetic of recurrence rules: weekdays counted in a month or a year, week numbers after a
 * week start day (week 1 is the first week with at least four days of the year), and negative
 * positions counted from the end.
 */
final class RecurrenceDateUtil
{
	private RecurrenceDateUtil()
	{
	}

	/** The position (0 to 6) of a day of week in a week that starts on weekStart. */
	static int getDayIndex(int dayOfWeek, int weekStart)
	{
		// The double modulo keeps the result in 0 to 6: day 0 with a week starting on 1 gives 6.
		return ((dayOfWeek - weekStart) % 7 + 7) % 7;
	}

	/** A 1-based position; a negative one counts back from count (-1 is count). */
	static int normalizeIndex(int index, int count)
	{
		// With count 5, -1 gives 5 and -2 gives 4; zero and positive values are unchanged.
		return index < 0 ? count + index + 1 : index;
	}

	/** The first day of the week of the date (same time of day). */
	static DateTime getWeekStartDate(DateTime date, int weekStart)
	{
		return date.addDays(-getDayIndex(date.getDayOfWeek(), weekStart));
	}

	/** The week number (1-based) of the date within its year. */
	static int getWeekOfYear(DateTime date, int weekStart)
	{
		int year = date.getYear();
		int offset = date.getDayOfYear() - 1 - firstWeekOffset(year, weekStart);
		if (offset < 0)
		{
			// the days before week 1 belong to the last week of the year before
			return getWeeksInYear(year - 1, weekStart);
		}

		int week = offset / 7 + 1;
		// Late-December days beyond the year's last week count as week 1 of the next year.
		return week > getWeeksInYear(year, weekStart) ? 1 : week;
	}

	/** The number of weeks (52 or 53) in the year. */
	static int getWeeksInYear(int year, int weekStart)
	{
		// Days from week 1 of this year to week 1 of the next year: 364 gives 52 weeks, 371 gives
		// 53.
		int daysFromFirstWeek = daysInYear(year) - firstWeekOffset(year, weekStart) + firstWeekOffset(year + 1, weekStart);
		return daysFromFirstWeek / 7;
	}

	/** The date of the day of week in the week numbered by day (negative from the end of the year). */
	static DateTime getDateOfWeek(int year, ByDay day, int weekStart)
	{
		int week = normalizeIndex(day.getNthOccurrence(), getWeeksInYear(year, weekStart));
		int offset = firstWeekOffset(year, weekStart) + (week - 1) * 7 + getDayIndex(day.getDayOfWeek(), weekStart);
		// The offset may be negative, which gives a date in the year before.
		return new DateTime(year, 1, 1).addDays(offset);
	}

	/** The position of the date's weekday among the same weekdays of its month (1 for the first one). */
	static int getWeekdayOrdinalInMonth(DateTime date)
	{
		// Days 1-7 give 1, days 8-14 give 2, and so on.
		return (date.getDay() - 1) / 7 + 1;
	}

	/** The position of the date's weekday among the same weekdays of its year (1 for the first one). */
	static int getWeekdayOrdinalInYear(DateTime date)
	{
		return (date.getDayOfYear() - 1) / 7 + 1;
	}

	/** How often the day of week occurs in the month of the date. */
	static int getWeekdayCountInMonth(DateTime date, int dayOfWeek)
	{
		int first = firstWeekdayOfMonth(date, dayOfWeek);
		// In a 31-day month whose first such weekday is the 3rd: (31 - 3) / 7 + 1 = 5.
		return (DateTime.daysInMonth(date.getYear(), date.getMonth()) - first) / 7 + 1;
	}

	/** How often the day of week occurs in the year of the date. */
	static int getWeekdayCountInYear(DateTime date, int dayOfWeek)
	{
		int first = firstWeekdayOfYear(date, dayOfWeek);
		return (daysInYear(date.getYear()) - first) / 7 + 1;
	}

	/** The nth occurrence (negative from the end) of the weekday in the month of the date, at the date's time of day. */
	static DateTime getNthWeekdayOfMonth(DateTime date, ByDay day)
	{
		int n = normalizeIndex(day.getNthOccurrence(), getWeekdayCountInMonth(date, day.getDayOfWeek()));
		int dayOfMonth = firstWeekdayOfMonth(date, day.getDayOfWeek()) + (n - 1) * 7;
		return date.addDays(dayOfMonth - date.getDay());
	}

	/** The nth occurrence (negative from the end) of the weekday in the year of the date, at the date's time of day. */
	static DateTime getNthWeekdayOfYear(DateTime date, ByDay day)
	{
		int n = normalizeIndex(day.getNthOccurrence(), getWeekdayCountInYear(date, day.getDayOfWeek()));
		int dayOfYear = firstWeekdayOfYear(date, day.getDayOfWeek()) + (n - 1) * 7;
		return date.addDays(dayOfYear - date.getDayOfYear());
	}

	// the day of month (1-based) of the first such weekday in the month of the date
	private static int firstWeekdayOfMonth(DateTime date, int dayOfWeek)
	{
		int firstDayOfWeek = date.addDays(1 - date.getDay()).getDayOfWeek();
		return 1 + getDayIndex(dayOfWeek, firstDayOfWeek);
	}

	// the day of year (1-based) of the first such weekday in the year of the date
	private static int firstWeekdayOfYear(DateTime date, int dayOfWeek)
	{
		int firstDayOfWeek = new DateTime(date.getYear(), 1, 1).getDayOfWeek();
		return 1 + getDayIndex(dayOfWeek, firstDayOfWeek);
	}

	// days from January 1 to the start of week 1 (negative when week 1 starts in the year before)
	private static int firstWeekOffset(int year, int weekStart)
	{
		int index = getDayIndex(new DateTime(year, 1, 1).getDayOfWeek(), weekStart);
		// When January 1 is at most 3 days into the week, week 1 starts that many days before it;
		// otherwise it starts at the next week start. Index 5 gives +2.
		return index <= 3 ? -index : 7 - index;
	}

	private static int daysInYear(int year)
	{
		return DateTime.isLeapYear(year) ? 366 : 365;
	}
}
