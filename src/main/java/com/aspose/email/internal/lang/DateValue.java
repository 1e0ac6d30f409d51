package com.aspose.email.internal.lang;

import com.aspose.email.system.DateTime;

/** A date and time held by value: copyTo puts it into another holder, as a .NET struct. */
public class DateValue
{
	private DateTime date = new DateTime();

	public DateValue()
	{
	}

	private DateValue(DateTime date)
	{
		this.date = date;
	}

	/** The value of that many ticks (100 ns since 0001-01-01). */
	public static DateValue create(long ticks)
	{
		return new DateValue(new DateTime(ticks));
	}

	/** Reads a date in any of the forms DateTime.parse takes, with those DateTimeStyles. */
	public static DateValue parse(String s, int styles)
	{
		return new DateValue(DateTime.parse(s, null, styles));
	}

	public DateTime getDate()
	{
		// Hands out date.Clone() rather than the field itself, as a struct is copied.
		return date.Clone();
	}

	public void copyTo(DateValue target)
	{
		// Gives the target date.Clone(), not this holder's own object, as a struct is copied on
		// assignment.
		target.date = date.Clone();
	}
}
