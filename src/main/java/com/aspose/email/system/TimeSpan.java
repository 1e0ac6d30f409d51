package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * A time interval, counted in ticks of 100 nanoseconds.
 */
public final class TimeSpan extends Struct<TimeSpan> implements Comparable<TimeSpan>
{
	public static final long TicksPerMillisecond = 10000L;
	public static final long TicksPerSecond = TicksPerMillisecond * 1000;
	public static final long TicksPerMinute = TicksPerSecond * 60;
	public static final long TicksPerHour = TicksPerMinute * 60;
	/**
	 * TicksPerDay is 864,000,000,000.
	 */
	public static final long TicksPerDay = TicksPerHour * 24;

	public static final TimeSpan Zero = new TimeSpan(0L);
	/**
	 * MinValue has no positive counterpart, so negate rejects it.
	 */
	public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
	public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

	private long ticks;

	public TimeSpan()
	{
	}

	public TimeSpan(long ticks)
	{
		this.ticks = ticks;
	}

	public TimeSpan(int hours, int minutes, int seconds)
	{
		this(0, hours, minutes, seconds, 0);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds)
	{
		this(days, hours, minutes, seconds, 0);
	}

	public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds)
	{
		// The sum in milliseconds stays within long range for any int arguments; only scaling to
		// ticks can overflow. 1 day 2 h is 93,600,000 ms, or 936,000,000,000 ticks.
		long ms = ((long) days * 86400 + (long) hours * 3600 + (long) minutes * 60 + seconds) * 1000 + milliseconds;
		this.ticks = checkedMul(ms, TicksPerMillisecond);
	}

	private static long checkedMul(long a, long b)
	{
		try
		{
			return Math.multiplyExact(a, b);
		}
		catch (ArithmeticException e)
		{
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		}
	}

	private static TimeSpan interval(double value, long scale)
	{
		if (Double.isNaN(value))
			throw new com.aspose.email.system.exceptions.ArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
		double ticks = value * scale;
		// The range is checked before the cast, because the cast would clamp rather than fail.
		// Infinity fails here too.
		if (ticks > Long.MAX_VALUE || ticks < Long.MIN_VALUE)
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		// Fractions of a tick truncate toward zero: fromMilliseconds(0.00005) gives 0 ticks.
		return new TimeSpan((long) ticks);
	}

	public static TimeSpan fromMilliseconds(double value)
	{
		return interval(value, TicksPerMillisecond);
	}

	public static TimeSpan fromSeconds(double value)
	{
		return interval(value, TicksPerSecond);
	}

	public static TimeSpan fromMinutes(double value)
	{
		return interval(value, TicksPerMinute);
	}

	public static TimeSpan fromHours(double value)
	{
		return interval(value, TicksPerHour);
	}

	/** The whole milliseconds of the interval. */
	public static long toMilliseconds(TimeSpan value)
	{
		// This truncates toward zero: -15,000 ticks gives -1.
		return value.ticks / TicksPerMillisecond;
	}

	public long getTicks()
	{
		return ticks;
	}

	public int getDays()
	{
		// Components keep the sign of the interval: -1.5 h gives hours -1 and minutes -30.
		return (int) (ticks / TicksPerDay);
	}

	public int getHours()
	{
		return (int) (ticks / TicksPerHour % 24);
	}

	public int getMinutes()
	{
		return (int) (ticks / TicksPerMinute % 60);
	}

	public int getSeconds()
	{
		return (int) (ticks / TicksPerSecond % 60);
	}

	public int getMilliseconds()
	{
		return (int) (ticks / TicksPerMillisecond % 1000);
	}

	public double getTotalDays()
	{
		return (double) ticks / TicksPerDay;
	}

	public double getTotalMinutes()
	{
		return (double) ticks / TicksPerMinute;
	}

	public double getTotalSeconds()
	{
		return (double) ticks / TicksPerSecond;
	}

	public double getTotalMilliseconds()
	{
		return (double) ticks / TicksPerMillisecond;
	}

	public TimeSpan add(TimeSpan ts)
	{
		try
		{
			return new TimeSpan(Math.addExact(ticks, ts.ticks));
		}
		catch (ArithmeticException e)
		{
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		}
	}

	public TimeSpan subtract(TimeSpan ts)
	{
		try
		{
			return new TimeSpan(Math.subtractExact(ticks, ts.ticks));
		}
		catch (ArithmeticException e)
		{
			throw new OverflowException("TimeSpan overflowed because the duration is too long.");
		}
	}

	public TimeSpan negate()
	{
		// -Long.MIN_VALUE overflows back to itself in long arithmetic.
		if (ticks == Long.MIN_VALUE)
			throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
		return new TimeSpan(-ticks);
	}

	public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2)
	{
		return t1.add(t2);
	}

	public static TimeSpan op_Subtraction(TimeSpan t1, TimeSpan t2)
	{
		return t1.subtract(t2);
	}

	public static TimeSpan op_UnaryNegation(TimeSpan t)
	{
		return t.negate();
	}

	public static boolean op_Equality(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks == t2.ticks;
	}

	public static boolean op_Inequality(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks != t2.ticks;
	}

	public static boolean op_LessThan(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks < t2.ticks;
	}

	public static boolean op_LessThanOrEqual(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks <= t2.ticks;
	}

	public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks > t2.ticks;
	}

	public static boolean op_GreaterThanOrEqual(TimeSpan t1, TimeSpan t2)
	{
		return t1.ticks >= t2.ticks;
	}

	public static int compare(TimeSpan t1, TimeSpan t2)
	{
		return Long.compare(t1.ticks, t2.ticks);
	}

	public int compareTo(TimeSpan other)
	{
		return Long.compare(ticks, other.ticks);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(ticks);
	}

	@Override
	public void CloneTo(TimeSpan that)
	{
		that.ticks = this.ticks;
	}

	@Override
	public TimeSpan Clone()
	{
		return new TimeSpan(ticks);
	}

	@Override
	public Object clone()
	{
		return Clone();
	}

	/** Formats as [-][d.]hh:mm:ss[.fffffff], as .NET does. */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		long t = ticks;
		// The sign is written once and the components come from absolute values: -90 minutes
		// prints "-01:30:00".
		if (t < 0)
		{
			sb.append('-');
		}
		long days = Math.abs(t / TicksPerDay);
		long rest = Math.abs(t % TicksPerDay);
		if (days != 0)
			sb.append(days).append('.');
		sb.append(String.format("%02d:%02d:%02d", rest / TicksPerHour, rest / TicksPerMinute % 60, rest / TicksPerSecond % 60));
		long fraction = rest % TicksPerSecond;
		// The fraction is seven tick digits: 1.5 s prints "00:00:01.5000000".
		if (fraction != 0)
			sb.append('.').append(String.format("%07d", fraction));
		return sb.toString();
	}

	/** Parses [ws][-]{ d | [d.]hh:mm[:ss[.ff]] }[ws]. */
	public static TimeSpan parse(String s)
	{
		if (s == null)
			throw new ArgumentNullException("input");
		TimeSpan result = tryParseCore(s);
		if (result == null)
			throw new FormatException("String was not recognized as a valid TimeSpan.");
		return result;
	}

	public static boolean tryParse(String s, TimeSpan[] result)
	{
		TimeSpan value = s == null ? null : tryParseCore(s);
		// On failure result[0] holds zero. result needs at least one element.
		result[0] = value == null ? new TimeSpan() : value;
		return value != null;
	}

	/**
	 * The reluctant ?? tries without days first, so "1:2:3" is h:m:s. "1.2:3" and "1:2:3:4" take a
	 * leading days part.
	 */
	private static final java.util.regex.Pattern SPAN = java.util.regex.Pattern.compile(
		"(-)?(?:(\\d+)[.:])??(\\d+):(\\d+)(?::(\\d+)(?:\\.(\\d{1,7}))?)?");

	private static TimeSpan tryParseCore(String s)
	{
		String text = s.trim();
		try
		{
			// A bare integer counts days: "3" is three days.
			if (text.matches("-?\\d+"))
				return new TimeSpan(checkedMul(Long.parseLong(text), TicksPerDay));
			java.util.regex.Matcher m = SPAN.matcher(text);
			if (!m.matches())
				return null;
			long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
			long hours = Long.parseLong(m.group(3));
			long minutes = Long.parseLong(m.group(4));
			long seconds = m.group(5) == null ? 0 : Long.parseLong(m.group(5));
			// Only days are unbounded. Hours, minutes and seconds must stay within their clock
			// ranges.
			if (hours > 23 || minutes > 59 || seconds > 59)
				return null;
			long fraction = 0;
			if (m.group(6) != null)
				fraction = Long.parseLong((m.group(6) + "000000").substring(0, 7));
			long value = checkedMul(days, TicksPerDay) + hours * TicksPerHour + minutes * TicksPerMinute
				+ seconds * TicksPerSecond + fraction;
			// The minus sign applies to the whole value.
			return new TimeSpan(m.group(1) != null ? -value : value);
		}
		catch (NumberFormatException | OverflowException e)
		{
			// Overflow or an overlong number gives null, so parse reports FormatException.
			return null;
		}
	}
}
