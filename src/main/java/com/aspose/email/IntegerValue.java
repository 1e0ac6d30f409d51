/*
 * Represents a signed offset held as whole milliseconds. It is parsed from text made of a sign,
 * hours, minutes and optional seconds, such as +0530 or -013045, and is printed back in that
 * order. toTimeSpan converts it to ticks, and equality and hashing use the millisecond value only.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class IntegerValue
{
	public static TimeSpan toTimeSpan(IntegerValue value)
	{
		// A null value maps to TimeSpan.MinValue, not to zero.
		if (value == null) return TimeSpan.MinValue.Clone();

		// A TimeSpan tick is 100 ns, so one millisecond is 10000 ticks; 5400000 ms gives
		// 54000000000 ticks.
		return new TimeSpan(value.getMillis() * 10000L);
	}

	private long  millis;

	public long getMillis()
	{
		return millis;
	}

	public IntegerValue(String value)
	{
		ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[]{}));

		// Text made only of '0' characters, such as "0000", gives zero before any length check.
		if (StringHelper.areEqual(StringHelper.trimChars(value, new char[]{'0'}), StringHelper.EMPTY))
		{
			millis = 0;
			return;
		}

		boolean isNegative = StringHelper.startsWith(value, "-");

		// Unsigned text gets a '+' prefix so the digits always start at index 1.
		if (!isNegative && !StringHelper.startsWith(value, "+"))
		{
			value = StringHelper.concat(new String[]{"+", value});
		}

		// A sign plus four digits for hours and minutes are required; seconds are optional.
		if (value.length() < 5)
		{
			throw new ArgumentException(StringHelper.concat(new String[]{}));
		}

		millis = 0L;
		// Example: "-013045" gives 1*3600000 + 30*60000 + 45*1000 = 5445000, which is then negated
		// to -5445000.
		millis += parseDigits(value, 1, 3) * 3600000L; // Hour
		millis += parseDigits(value, 3, 5) * 60000L; // Minute
		millis += parseDigits(value, 5, 7) * 1000L; // Second

		if (isNegative) millis = -millis;
	}

	private static int parseDigits(String value, int start, int end)
	{
		if (start >= end)
		{
			return 0;
		}

		// The end is clipped to the text length, so "+0530" reads seconds from an empty range and
		// gets 0.
		end = IntMath.min(value.length(), end);

		int ret = 0;

		for (int index = start; index < end; ++ index)
		{

			// Each digit's value is its character code minus 48, the code of '0'; "05" gives
			// 0*10+5 = 5.
			ret = (ret * 10) + (value.charAt(index) - 48);
		}

		return ret;
	}

	public IntegerValue(long value)
	{
		// Rounds down to a whole second, toward negative infinity: 1999 becomes 1000 and -1
		// becomes -1000.
		millis = (long)IntMath.floor(value / 1000.0) * 1000L;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		// Holds the absolute value in milliseconds; the sign is written separately.
		long seconds = IntMath.abs(this.millis);

		if (this.millis < 0)
		{
			builder.appendChar('-');
		}
		else
		{
			builder.appendChar('+');
		}

		builder.append(NumberParser.format(seconds / 3600000L, ""));

		seconds %= 3600000L;
		builder.append(NumberParser.format(seconds / 60000L, ""));

		seconds %= 60000L;

		// The seconds field is left out when it is zero, so 5400000 prints only hours 1 and
		// minutes 30.
		if (seconds > 0)
		{
			builder.append(NumberParser.format(seconds / 1000L, ""));
		}

		return builder.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals((Object) null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// An exact type match is required, so a subclass instance never equals a base-class
		// instance.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;

		return sameValue((IntegerValue)obj);
	}

	protected boolean sameValue(IntegerValue other)
	{
		return this.millis == other.millis;
	}

	@Override
	public int hashCode()
	{
		return NumberParser.getHashCode(this.millis);
	}
}
