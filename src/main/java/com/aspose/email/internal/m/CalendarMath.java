/*
 * Answers questions about years, months and days from DateTime's static helpers. Every year has 12
 * months and a leap year has 366 days; there is no state, so any instance gives the same answers.
 */
package com.aspose.email.internal.m;

import com.aspose.email.system.DateTime;

/**
 * The Gregorian calendar arithmetic of .NET's GregorianCalendar.
 */
public class CalendarMath
{
	public DateTime addWeeks(DateTime time, int weeks)
	{
		// Weeks become days as a double, so -2 weeks subtracts 14 days.
		return time.addDays(7.0 * weeks);
	}

	public int getDayOfYear(DateTime time)
	{
		return time.getDayOfYear();
	}

	public int getDaysInYear(int year)
	{
		return isLeapYear(year) ? 366 : 365;
	}

	public int getDaysInMonth(int year, int month)
	{
		return DateTime.daysInMonth(year, month);
	}

	public int getMonthsInYear(int year)
	{
		return 12;
	}

	public boolean isLeapYear(int year)
	{
		return DateTime.isLeapYear(year);
	}
}
