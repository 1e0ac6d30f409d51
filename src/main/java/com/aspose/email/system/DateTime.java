/*
 * Holds a date and time as 100-nanosecond ticks counted from the start of year 1, together with a
 * kind flag, and uses java.time for calendar arithmetic and zone offsets. Calendar fields come
 * from toLocalDateTime, which shifts the day count onto the epoch-day scale, while the time-of-day
 * getters divide the ticks directly. UTC/local conversions use the JVM default zone's rules at the
 * moment concerned. Equality, hashing and ordering look only at ticks and ignore kind. Formatting
 * expands a one-letter standard format to a custom pattern and walks it run by run; parsing walks
 * patterns the same way and then applies DateTimeStyles flags.
 */
package com.aspose.email.system;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A date and time of day: ticks of 100 nanoseconds since 0001-01-01 00:00, and a kind
 * (0 unspecified, 1 UTC, 2 local).
 */
public final class DateTime extends Struct<DateTime> implements Comparable<DateTime>
{
	public static final int KIND_UNSPECIFIED = 0;
	public static final int KIND_UTC = 1;
	public static final int KIND_LOCAL = 2;

	private static final long TICKS_PER_DAY = TimeSpan.TicksPerDay;
	/**
	 * The last tick of 9999-12-31: 3652059 days times TICKS_PER_DAY, minus one.
	 */
	private static final long MAX_TICKS = 3155378975999999999L;
	/** Days from 0001-01-01 to 1970-01-01. */
	private static final long EPOCH_DAYS = 719162L;
	/**
	 * The tick count of the Unix epoch, used to map to and from java.time.Instant.
	 */
	private static final long EPOCH_TICKS = EPOCH_DAYS * TICKS_PER_DAY;
	/** Ticks at 1601-01-01, the origin of file times. */
	private static final long FILE_TIME_OFFSET = 504911232000000000L;
	/** Ticks at 1899-12-30, the origin of OLE automation dates. */
	private static final long OA_OFFSET = 599264352000000000L;

	/**
	 * Both are shared instances of unspecified kind; methods that return them hand out a Clone.
	 */
	public static final DateTime MinValue = new DateTime(0L, 0);
	public static final DateTime MaxValue = new DateTime(MAX_TICKS, 0);

	/**
	 * Always within 0..MAX_TICKS, and kind is always within 0..2; the constructors check both. The
	 * fields are written only by the constructors, CloneTo and the kind assignments in
	 * parsePattern.
	 */
	private long ticks;
	private int kind;

	/**
	 * Leaves ticks and kind at zero, which equals MinValue with unspecified kind; Clone fills such
	 * an instance through CloneTo.
	 */
	public DateTime()
	{
	}

	public DateTime(long ticks)
	{
		this(ticks, 0L);
	}

	public DateTime(long ticks, long kind)
	{
		if (ticks < 0 || ticks > MAX_TICKS)
			throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
		if (kind < 0 || kind > 2)
			throw new ArgumentException("Invalid DateTimeKind value.", "kind");
		this.ticks = ticks;
		this.kind = (int) kind;
	}

	public DateTime(int year, int month, int day)
	{
		this(year, month, day, 0, 0, 0, 0, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second)
	{
		this(year, month, day, hour, minute, second, 0, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond)
	{
		this(year, month, day, hour, minute, second, millisecond, 0);
	}

	/** A time of the given DateTimeKind (0 unspecified, 1 UTC, 2 local). */
	public DateTime(int year, int month, int day, int hour, int minute, int second, long kind)
	{
		this(year, month, day, hour, minute, second, 0, kind);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind)
	{
		// The day's upper bound comes from daysInMonth for that year, so February 29 passes only
		// in leap years.
		if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month))
			throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
			throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
		if (millisecond < 0 || millisecond > 999)
			throw new ArgumentOutOfRangeException("millisecond", "Valid values are between 0 and 999, inclusive.");
		if (kind < 0 || kind > 2)
			throw new ArgumentException("Invalid DateTimeKind value.", "kind");
		long days = LocalDate.of(year, month, day).toEpochDay() + EPOCH_DAYS;
		// Example: hour 1, minute 0, second 0, millisecond 5 on day zero gives 3600 * 10,000,000 +
		// 5 * 10,000 = 36,000,050,000 ticks.
		this.ticks = days * TICKS_PER_DAY + ((hour * 60L + minute) * 60 + second) * TimeSpan.TicksPerSecond
			+ millisecond * TimeSpan.TicksPerMillisecond;
		this.kind = (int) kind;
	}

	// ---- conversion helpers

	private LocalDateTime toLocalDateTime()
	{
		// Ticks are never negative, so floorDiv here equals plain division. The rest is the tick
		// count within the day, and times 100 it becomes nanoseconds.
		long days = Math.floorDiv(ticks, TICKS_PER_DAY);
		long rest = ticks - days * TICKS_PER_DAY;
		return LocalDate.ofEpochDay(days - EPOCH_DAYS).atStartOfDay().plusNanos(rest * 100);
	}

	private static long ticksOf(LocalDateTime value)
	{
		return (value.toLocalDate().toEpochDay() + EPOCH_DAYS) * TICKS_PER_DAY + value.toLocalTime().toNanoOfDay() / 100;
	}

	private static long ticksOf(Instant instant)
	{
		// Works for instants before 1970 as well: getEpochSecond is then negative while getNano
		// stays between 0 and 999,999,999.
		return EPOCH_TICKS + instant.getEpochSecond() * TimeSpan.TicksPerSecond + instant.getNano() / 100;
	}

	private static Instant instantOf(long ticks)
	{
		long t = ticks - EPOCH_TICKS;
		// floorDiv keeps the nanosecond part non-negative. Example: t = -1 gives seconds -1 and
		// 9,999,999 ticks, that is 999,999,900 ns.
		long seconds = Math.floorDiv(t, TimeSpan.TicksPerSecond);
		return Instant.ofEpochSecond(seconds, (t - seconds * TimeSpan.TicksPerSecond) * 100);
	}

	private static DateTime clamp(long ticks, int kind)
	{
		// Zone shifts near MinValue or MaxValue could leave the valid range; instead of throwing,
		// the result is pinned to the nearest end.
		return new DateTime(Math.max(0, Math.min(MAX_TICKS, ticks)), kind);
	}

	/** The instant this value stands for: a UTC value as it is, others as local wall time. */
	private Instant toInstant()
	{
		if (kind == KIND_UTC)
			return instantOf(ticks);
		// Unspecified values are read as local wall time, and java.time's own gap and overlap
		// rules decide the instant.
		return toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant();
	}

	/** The offset of local time from UTC at this value (zero for a UTC value). */
	private long offsetTicks()
	{
		if (kind == KIND_UTC)
			return 0;
		// The offset is looked up for the wall time itself, so an unspecified value is treated as
		// local here too.
		ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(toLocalDateTime());
		return offset.getTotalSeconds() * TimeSpan.TicksPerSecond;
	}

	public static DateTime fromJava(Date date)
	{
		if (date == null)
			return MinValue.Clone();
		// The Date's instant is rendered as wall time in the default zone and stored with local
		// kind.
		LocalDateTime local = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
		return new DateTime(ticksOf(local), KIND_LOCAL);
	}

	public static Date toJava(DateTime value)
	{
		if (value == null)
			return null;
		return Date.from(value.toInstant());
	}

	public static DateTime getNow()
	{
		return new DateTime(ticksOf(LocalDateTime.now()), KIND_LOCAL);
	}

	public static DateTime getUtcNow()
	{
		return new DateTime(ticksOf(Instant.now()), KIND_UTC);
	}

	public static DateTime specifyKind(DateTime value, long kind)
	{
		return new DateTime(value.ticks, kind);
	}

	public static DateTime fromFileTimeUtc(long fileTime)
	{
		// The upper limit keeps fileTime + FILE_TIME_OFFSET within MAX_TICKS.
		if (fileTime < 0 || fileTime > MAX_TICKS - FILE_TIME_OFFSET)
			throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
		return new DateTime(fileTime + FILE_TIME_OFFSET, KIND_UTC);
	}

	public static DateTime fromFileTime(long fileTime)
	{
		// Goes through UTC first, then applies the zone offset in force at that instant.
		return fromFileTimeUtc(fileTime).toLocalTime();
	}

	public static boolean isLeapYear(int year)
	{
		return java.time.Year.isLeap(year);
	}

	public static int daysInMonth(int year, int month)
	{
		if (month < 1 || month > 12)
			throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
		return java.time.YearMonth.of(year, month).lengthOfMonth();
	}

	// ---- properties

	public long getTicks()
	{
		return ticks;
	}

	public int getKind()
	{
		return kind;
	}

	public int getYear()
	{
		return toLocalDateTime().getYear();
	}

	public int getMonth()
	{
		return toLocalDateTime().getMonthValue();
	}

	public int getDay()
	{
		return toLocalDateTime().getDayOfMonth();
	}

	public int getHour()
	{
		// Every day is exactly TICKS_PER_DAY long in this model, so the hour, minute, second and
		// millisecond come from ticks alone with no zone lookup.
		return (int) (ticks / TimeSpan.TicksPerHour % 24);
	}

	public int getMinute()
	{
		return (int) (ticks / TimeSpan.TicksPerMinute % 60);
	}

	public int getSecond()
	{
		return (int) (ticks / TimeSpan.TicksPerSecond % 60);
	}

	public int getMillisecond()
	{
		return (int) (ticks / TimeSpan.TicksPerMillisecond % 1000);
	}

	/** Day of the week, Sunday being 0. */
	public int getDayOfWeek()
	{
		// Day zero is a Monday, so adding one before the modulo makes Sunday 0. Example: ticks in
		// day 0 give (0 + 1) % 7 = 1, Monday.
		return (int) ((ticks / TICKS_PER_DAY + 1) % 7);
	}

	public int getDayOfYear()
	{
		return toLocalDateTime().getDayOfYear();
	}

	public DateTime getDate()
	{
		// Truncates to midnight of the same day and keeps the kind.
		return new DateTime(ticks - ticks % TICKS_PER_DAY, kind);
	}

	public TimeSpan getTimeOfDay()
	{
		return new TimeSpan(ticks % TICKS_PER_DAY);
	}

	// ---- arithmetic

	public DateTime addTicks(long value)
	{
		long result = ticks + value;
		// The result keeps the receiver's kind; a sum outside 0..MAX_TICKS throws instead of
		// clamping.
		if (result < 0 || result > MAX_TICKS)
			throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
		return new DateTime(result, kind);
	}

	private DateTime addScaled(double value, long scale)
	{
		// Converts to whole milliseconds with rounding half away from zero, so sub-millisecond
		// parts are lost. Example: addSeconds(1.0004) gives 1000.4 + 0.5 = 1000.9, truncated to
		// 1000 ms. The bound is the span of MaxValue plus one tick, expressed in milliseconds.
		double ms = value * (scale / TimeSpan.TicksPerMillisecond) + (value >= 0 ? 0.5 : -0.5);
		if (ms <= -315537897600000.0 || ms >= 315537897600000.0)
			throw new ArgumentOutOfRangeException("value", "Value to add was out of range.");
		return addTicks((long) ms * TimeSpan.TicksPerMillisecond);
	}

	public DateTime add(TimeSpan value)
	{
		return addTicks(value.getTicks());
	}

	public DateTime addSeconds(double value)
	{
		return addScaled(value, TimeSpan.TicksPerSecond);
	}

	public DateTime addMinutes(double value)
	{
		return addScaled(value, TimeSpan.TicksPerMinute);
	}

	public DateTime addHours(double value)
	{
		return addScaled(value, TimeSpan.TicksPerHour);
	}

	public DateTime addDays(double value)
	{
		return addScaled(value, TICKS_PER_DAY);
	}

	public DateTime addMonths(int months)
	{
		if (months < -120000 || months > 120000)
			throw new ArgumentOutOfRangeException("months", "Months value must be between +/-120000.");
		// plusMonths clamps the day to the end of the target month: January 31 plus one month
		// gives the last day of February. The year is checked afterwards because LocalDateTime
		// allows a wider range.
		LocalDateTime result = toLocalDateTime().plusMonths(months);
		if (result.getYear() < 1 || result.getYear() > 9999)
			throw new ArgumentOutOfRangeException("months", "The added or subtracted value results in an un-representable DateTime.");
		return new DateTime(ticksOf(result), kind);
	}

	public DateTime addYears(int value)
	{
		if (value < -10000 || value > 10000)
			throw new ArgumentOutOfRangeException("years", "Years value must be between +/-10000.");
		// Adding years works in months, so February 29 plus one year lands on February 28.
		return addMonths(value * 12);
	}

	public TimeSpan subtract(DateTime value)
	{
		// The difference ignores kind; it is negative when value is later.
		return new TimeSpan(ticks - value.ticks);
	}

	public DateTime subtract(TimeSpan value)
	{
		return addTicks(-value.getTicks());
	}

	public static DateTime op_Addition(DateTime d, TimeSpan t)
	{
		return d.add(t);
	}

	public static DateTime op_Subtraction(DateTime d, TimeSpan t)
	{
		return d.subtract(t);
	}

	public static TimeSpan op_Subtraction(DateTime d1, DateTime d2)
	{
		return d1.subtract(d2);
	}

	public static boolean op_Equality(DateTime d1, DateTime d2)
	{
		// All comparisons ignore kind, so a UTC value and a local value with the same ticks are
		// equal.
		return d1.ticks == d2.ticks;
	}

	public static boolean op_Inequality(DateTime d1, DateTime d2)
	{
		return d1.ticks != d2.ticks;
	}

	public static boolean op_LessThan(DateTime d1, DateTime d2)
	{
		return d1.ticks < d2.ticks;
	}

	public static boolean op_LessThanOrEqual(DateTime d1, DateTime d2)
	{
		return d1.ticks <= d2.ticks;
	}

	public static boolean op_GreaterThan(DateTime d1, DateTime d2)
	{
		return d1.ticks > d2.ticks;
	}

	public static boolean op_GreaterThanOrEqual(DateTime d1, DateTime d2)
	{
		return d1.ticks >= d2.ticks;
	}

	public static int compare(DateTime d1, DateTime d2)
	{
		return Long.compare(d1.ticks, d2.ticks);
	}

	public int compareTo(DateTime other)
	{
		return Long.compare(ticks, other.ticks);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(ticks);
	}

	// ---- kinds and zones

	public DateTime toUniversalTime()
	{
		if (kind == KIND_UTC)
			return Clone();
		// Treats both local and unspecified values as local time and subtracts the offset in force
		// at that wall time.
		return clamp(ticks - offsetTicks(), KIND_UTC);
	}

	public DateTime toLocalTime()
	{
		if (kind == KIND_LOCAL)
			return Clone();
		// Here an unspecified value is read as UTC, the reverse of toUniversalTime; the offset
		// comes from the instant.
		Instant instant = instantOf(ticks);
		long offset = ZoneId.systemDefault().getRules().getOffset(instant).getTotalSeconds() * TimeSpan.TicksPerSecond;
		return clamp(ticks + offset, KIND_LOCAL);
	}

	public long toFileTimeUtc()
	{
		// Only local values are converted; unspecified ticks are taken as UTC already.
		long t = (kind == KIND_LOCAL ? toUniversalTime().ticks : ticks) - FILE_TIME_OFFSET;
		if (t < 0)
			throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
		return t;
	}

	public long toFileTime()
	{
		// Goes through toUniversalTime, so unspecified values count as local here, unlike in
		// toFileTimeUtc.
		return toUniversalTime().toFileTimeUtc();
	}

	public double toOADate()
	{
		if (ticks == 0)
			return 0.0;
		// Values within the first day return just the fraction of a day.
		if (ticks < TICKS_PER_DAY)
			return (double) ticks / TICKS_PER_DAY;
		// Counts milliseconds from the OLE origin.
		long ms = (ticks - OA_OFFSET) / TimeSpan.TicksPerMillisecond;
		// Before the origin, the integer part counts days back while the fraction stays a forward
		// time of day. Example: 1.25 days before the origin is -108,000,000 ms with frac
		// -21,600,000. ms then becomes -108,000,000 - 129,600,000 = -237,600,000, which gives
		// -2.75: day -2 at 18:00.
		if (ms < 0)
		{
			long frac = ms % 86400000;
			if (frac != 0)
				ms -= (86400000 + frac) * 2;
		}
		return (double) ms / 86400000;
	}

	// ---- value type copies

	@Override
	public void CloneTo(DateTime that)
	{
		// Copies both fields into an existing instance, which is how Clone fills its new object.
		that.ticks = this.ticks;
		that.kind = this.kind;
	}

	@Override
	public DateTime Clone()
	{
		DateTime result = new DateTime();
		CloneTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return Clone();
	}

	// ---- formatting (invariant culture)

	private static final String[] DAY_NAMES = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private static final String[] MONTH_NAMES = { "January", "February", "March", "April", "May", "June", "July",
		"August", "September", "October", "November", "December" };

	/**
	 * The caller guarantees a one-character format. 'U' shares F's pattern; format converts the
	 * value to UTC first.
	 */
	private static String standardPattern(String format)
	{
		switch (format.charAt(0))
		{
			case 'd': return "MM/dd/yyyy";
			case 'D': return "dddd, dd MMMM yyyy";
			case 'f': return "dddd, dd MMMM yyyy HH:mm";
			case 'F': case 'U': return "dddd, dd MMMM yyyy HH:mm:ss";
			case 'g': return "MM/dd/yyyy HH:mm";
			case 'G': return "MM/dd/yyyy HH:mm:ss";
			case 'm': case 'M': return "MMMM dd";
			case 'o': case 'O': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
			case 'r': case 'R': return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
			case 's': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
			case 't': return "HH:mm";
			case 'T': return "HH:mm:ss";
			case 'u': return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
			case 'y': case 'Y': return "yyyy MMMM";
			default: throw new FormatException("Input string was not in a correct format.");
		}
	}

	/**
	 * Run length of the character at pos. Example: "yyyy-MM" at 0 gives 4.
	 */
	private static int repeat(String format, int pos)
	{
		int n = 1;
		while (pos + n < format.length() && format.charAt(pos + n) == format.charAt(pos))
			n++;
		return n;
	}

	/**
	 * The sign is dropped, and values wider than width are not cut. Example: pad(5, 3) gives
	 * "005".
	 */
	private static String pad(long value, int width)
	{
		String s = Long.toString(Math.abs(value));
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < width; i++)
			sb.append('0');
		return sb.append(s).toString();
	}

	/** Formats with a .NET standard or custom format string; an empty or null format means "G". */
	public String toString(String format)
	{
		return format(format, null);
	}

	/** Formats this value; a given offset (in ticks) stands for the offset from UTC in z and K. */
	String format(String format, Long offset)
	{
		if (format == null || format.length() == 0)
			format = "G";
		DateTime value = this;
		// Only a one-character string is a standard format, so "d" is the short date while "%d" is
		// the day number.
		if (format.length() == 1)
		{
			if (format.charAt(0) == 'U')
				value = toUniversalTime();
			format = standardPattern(format);
		}
		return value.formatCustom(format, offset);
	}

	/** Formats as toString(format); the format provider is taken as the invariant culture. */
	public String toString(String format, Object provider)
	{
		return toString(format);
	}

	public String toString(Object provider)
	{
		return toString("G");
	}

	public static String toString(DateTime value, String format)
	{
		return value.toString(format);
	}

	@Override
	public String toString()
	{
		return toString("G");
	}

	public String toLongDateString()
	{
		return toString("D");
	}

	public String toLongTimeString()
	{
		return toString("T");
	}

	public String toShortTimeString()
	{
		return toString("t");
	}

	private String formatCustom(String format, Long givenOffset)
	{
		// Each case consumes n format characters. Cases that handle one character at a time reset
		// n before i advances.
		LocalDateTime t = toLocalDateTime();
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			int n = repeat(format, i);
			switch (c)
			{
				case 'y':
				{
					int year = t.getYear();
					// y and yy print the year modulo 100; three or more y print the whole year
					// padded to n digits. Example: year 5 with "yyy" gives "005".
					sb.append(n <= 2 ? pad(year % 100, n) : pad(year, n));
					break;
				}
				case 'M':
					if (n >= 4) sb.append(MONTH_NAMES[t.getMonthValue() - 1]);
					else if (n == 3) sb.append(MONTH_NAMES[t.getMonthValue() - 1], 0, 3);
					else sb.append(pad(t.getMonthValue(), n));
					break;
				case 'd':
					// Day names come from getDayOfWeek on the ticks.
					if (n >= 4) sb.append(DAY_NAMES[getDayOfWeek()]);
					else if (n == 3) sb.append(DAY_NAMES[getDayOfWeek()], 0, 3);
					else sb.append(pad(t.getDayOfMonth(), n));
					break;
				case 'h':
				{
					int h = t.getHour() % 12;
					// Hours 0 and 12 both print as 12.
					sb.append(pad(h == 0 ? 12 : h, Math.min(n, 2)));
					break;
				}
				case 'H':
					sb.append(pad(t.getHour(), Math.min(n, 2)));
					break;
				case 'm':
					sb.append(pad(t.getMinute(), Math.min(n, 2)));
					break;
				case 's':
					sb.append(pad(t.getSecond(), Math.min(n, 2)));
					break;
				case 'f':
				case 'F':
				{
					if (n > 7)
						throw new FormatException("Input string was not in a correct format.");
					// The seven sub-second tick digits are cut to n. Example: a remainder of
					// 1,230,000 with "fff" gives "123".
					String digits = pad(ticks % TimeSpan.TicksPerSecond, 7).substring(0, n);
					if (c == 'F')
					{
						int end = digits.length();
						while (end > 0 && digits.charAt(end - 1) == '0')
							end--;
						digits = digits.substring(0, end);
						// When F leaves no digits, an already written '.' is removed, so "ss.FFF"
						// on a whole second prints just the seconds.
						if (digits.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
							sb.setLength(sb.length() - 1);
					}
					sb.append(digits);
					break;
				}
				case 't':
				{
					String ampm = t.getHour() < 12 ? "AM" : "PM";
					sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
					break;
				}
				case 'g':
					sb.append("A.D.");
					break;
				case 'z':
				{
					long offset = givenOffset != null ? givenOffset : offsetTicks();
					sb.append(offset < 0 ? '-' : '+');
					long minutes = Math.abs(offset) / TimeSpan.TicksPerMinute;
					// z prints unpadded hours, zz two-digit hours, and zzz hh:mm. Example: an
					// offset of -90 minutes with zzz gives "-01:30".
					if (n == 1) sb.append(minutes / 60);
					else if (n == 2) sb.append(pad(minutes / 60, 2));
					else sb.append(pad(minutes / 60, 2)).append(':').append(pad(minutes % 60, 2));
					break;
				}
				case 'K':
					// K prints the given offset, 'Z' for UTC, the local offset for local values,
					// and nothing for unspecified.
					if (givenOffset != null)
					{
						long minutes = givenOffset / TimeSpan.TicksPerMinute;
						sb.append(minutes < 0 ? '-' : '+').append(pad(Math.abs(minutes) / 60, 2)).append(':').append(pad(Math.abs(minutes) % 60, 2));
					}
					else if (kind == KIND_UTC)
						sb.append('Z');
					else if (kind == KIND_LOCAL)
					{
						long minutes = offsetTicks() / TimeSpan.TicksPerMinute;
						sb.append(minutes < 0 ? '-' : '+').append(pad(Math.abs(minutes) / 60, 2)).append(':').append(pad(Math.abs(minutes) % 60, 2));
					}
					// K is handled one character at a time, so "KK" prints the offset twice.
					n = 1;
					break;
				case ':':
				case '/':
					sb.append(c);
					n = 1;
					break;
				case '\'':
				case '"':
				{
					// Quoted text is copied as is, and n skips past the closing quote.
					int end = format.indexOf(c, i + 1);
					if (end < 0)
						throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
					sb.append(format, i + 1, end);
					n = end - i + 1;
					break;
				}
				case '%':
				case '\\':
					if (i + 1 >= format.length())
						throw new FormatException("Input string was not in a correct format.");
					// A backslash copies the next character. '%' formats the next character alone
					// as a custom pattern.
					if (c == '\\')
						sb.append(format.charAt(i + 1));
					else
						sb.append(formatCustom(format.substring(i + 1, i + 2), givenOffset));
					n = 2;
					break;
				// Any other character, such as '-', '.', 'T' or a space, is copied literally.
				default:
					sb.append(c);
					n = 1;
					break;
			}
			i += n;
		}
		return sb.toString();
	}

	// ---- parsing

	/** DateTimeStyles flags used by the parse methods. */
	private static final int ADJUST_TO_UNIVERSAL = 16;
	private static final int ASSUME_LOCAL = 32;
	private static final int ASSUME_UNIVERSAL = 64;
	private static final int ROUNDTRIP_KIND = 128;

	/**
	 * The first pattern that matches wins. Those with more fields or an offset come before their
	 * shorter forms; 'T' is unquoted and matched as a literal.
	 */
	private static final String[] GENERAL_PATTERNS = {
		"yyyy-MM-ddTHH:mm:ss.FFFFFFFK", "yyyy-MM-ddTHH:mm:ssK", "yyyy-MM-ddTHH:mmK", "yyyy-MM-dd HH:mm:ss.FFFFFFFK",
		"yyyy-MM-dd HH:mm:ssK", "yyyy-MM-dd HH:mmK", "yyyy-MM-dd", "yyyyMMddTHHmmssK", "yyyyMMdd",
		"ddd, d MMM yyyy H:mm:ss K", "ddd, d MMM yyyy H:mm K", "d MMM yyyy H:mm:ss K", "d MMM yyyy H:mm K",
		"ddd, d MMM yyyy H:mm:ss", "d MMM yyyy H:mm:ss", "ddd, d MMM yyyy", "d MMM yyyy", "dddd, d MMMM yyyy H:mm:ss",
		"dddd, d MMMM yyyy", "MMMM d, yyyy H:mm:ss", "MMMM d, yyyy", "d MMMM yyyy H:mm:ss", "d MMMM yyyy",
		"M/d/yyyy H:mm:ss.FFFFFFF", "M/d/yyyy h:mm:ss tt", "M/d/yyyy H:mm:ss", "M/d/yyyy h:mm tt", "M/d/yyyy H:mm",
		"M/d/yyyy", "yyyy/M/d H:mm:ss", "yyyy/M/d", "H:mm:ss", "H:mm",
	};

	public static DateTime parse(String s)
	{
		return parse(s, null, 0);
	}

	public static DateTime parse(String s, Object provider)
	{
		return parse(s, provider, 0);
	}

	public static DateTime parse(String s, Object provider, int styles)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		// The provider is not used.
		DateTime result = parseGeneral(s, styles);
		if (result == null)
			throw new FormatException("String was not recognized as a valid DateTime.");
		return result;
	}

	public static boolean tryParse(String s, DateTime[] result)
	{
		return tryParse(s, null, 0, result);
	}

	public static boolean tryParse(String s, Object provider, int styles, DateTime[] result)
	{
		DateTime value = s == null ? null : parseGeneral(s, styles);
		// result must have at least one slot; on failure it receives MinValue.
		result[0] = value == null ? MinValue.Clone() : value;
		return value != null;
	}

	public static DateTime parseExact(String s, String format, Object provider)
	{
		return parseExact(s, format, provider, 0);
	}

	public static DateTime parseExact(String s, String format, Object provider, int styles)
	{
		return parseExact(s, new String[] { format }, provider, styles);
	}

	public static DateTime parseExact(String s, String[] formats, Object provider, int styles)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		if (formats == null)
			throw new ArgumentNullException("formats");
		for (String format : formats)
		{
			if (format == null || format.length() == 0)
				throw new FormatException("Format specifier was invalid.");
			// In parseExact an unknown one-letter format throws FormatException from
			// standardPattern; tryParseExact catches it and returns false.
			DateTime result = parsePattern(s, format.length() == 1 ? standardPattern(format) : format, styles);
			if (result != null)
				return result;
		}
		throw new FormatException("String was not recognized as a valid DateTime.");
	}

	public static boolean tryParseExact(String s, String format, Object provider, int styles, DateTime[] result)
	{
		return tryParseExact(s, new String[] { format }, provider, styles, result);
	}

	public static boolean tryParseExact(String s, String[] formats, Object provider, int styles, DateTime[] result)
	{
		result[0] = MinValue.Clone();
		if (s == null || formats == null)
			return false;
		for (String format : formats)
		{
			if (format == null || format.length() == 0)
				return false;
			DateTime value;
			try
			{
				value = parsePattern(s, format.length() == 1 ? standardPattern(format) : format, styles);
			}
			catch (FormatException e)
			{
				return false;
			}
			if (value != null)
			{
				result[0] = value;
				return true;
			}
		}
		return false;
	}

	private static DateTime parseGeneral(String s, int styles)
	{
		// Trimmed here, and parsePattern trims again.
		String text = s.trim();
		for (String pattern : GENERAL_PATTERNS)
		{
			DateTime result = parsePattern(text, pattern, styles);
			if (result != null)
				return result;
		}
		return null;
	}

	private static int readNumber(String s, int[] pos, int min, int max)
	{
		int start = pos[0];
		int end = start;
		// Reads greedily up to max digits and fails with -1 below min. With min 0 and no digits it
		// returns 0 without moving. Example: "7:05" read as H takes just "7".
		while (end < s.length() && end - start < max && Character.isDigit(s.charAt(end)))
			end++;
		if (end - start < min)
			return -1;
		pos[0] = end;
		return end == start ? 0 : Integer.parseInt(s.substring(start, end));
	}

	private static int readName(String s, int[] pos, String[] names, boolean abbreviated)
	{
		for (int i = 0; i < names.length; i++)
		{
			// Names match case-insensitively in array order; the abbreviated form uses the first
			// three letters.
			String name = abbreviated ? names[i].substring(0, 3) : names[i];
			if (s.regionMatches(true, pos[0], name, 0, name.length()))
			{
				pos[0] += name.length();
				return i;
			}
		}
		return -1;
	}

	/** Parses s by a custom pattern; null when it does not match. Leading and trailing white space is allowed. */
	private static DateTime parsePattern(String s, String format, int styles)
	{
		// Fields absent from the pattern default to midnight, and the date defaults to today when
		// no date field is read.
		int year = 1, month = 1, day = 1, hour = 0, minute = 0, second = 0;
		long fraction = 0;
		int pm = -1;
		boolean hasDate = false;
		Long offsetMinutes = null;
		boolean utc = false;
		int[] pos = { 0 };
		String text = s.trim();
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			int n = repeat(format, i);
			int v;
			switch (c)
			{
				case 'y':
					v = readNumber(text, pos, n <= 2 ? 1 : n, n <= 2 ? 2 : Math.max(n, 4));
					if (v < 0) return null;
					// Two-digit years pivot at 50: "49" gives 2049 and "50" gives 1950. Longer
					// runs need at least n digits and read up to max(n, 4).
					year = n <= 2 ? (v < 50 ? 2000 + v : 1900 + v) : v;
					hasDate = true;
					break;
				case 'M':
					// An unmatched name gives -1 + 1 = 0, which the v <= 0 check rejects.
					if (n >= 3)
						v = readName(text, pos, MONTH_NAMES, n == 3) + 1;
					else
						v = readNumber(text, pos, n, 2);
					if (v <= 0) return null;
					month = v;
					hasDate = true;
					break;
				case 'd':
					if (n >= 3)
					{
						// A day name is consumed but not checked against the resulting date.
						if (readName(text, pos, DAY_NAMES, n == 3) < 0) return null;
					}
					else
					{
						v = readNumber(text, pos, n, 2);
						if (v < 0) return null;
						day = v;
						hasDate = true;
					}
					break;
				case 'h':
				case 'H':
					// h and H read the same way; the range is checked later by the constructor,
					// and tt adjusts the hour after the loop.
					v = readNumber(text, pos, Math.min(n, 2), 2);
					if (v < 0) return null;
					hour = v;
					break;
				case 'm':
					v = readNumber(text, pos, Math.min(n, 2), 2);
					if (v < 0) return null;
					minute = v;
					break;
				case 's':
					v = readNumber(text, pos, Math.min(n, 2), 2);
					if (v < 0) return null;
					second = v;
					break;
				case 'f':
				case 'F':
				{
					int start = pos[0];
					// f requires exactly n digits and F accepts zero to n. The digits are
					// right-padded to seven: "5" gives 5,000,000 ticks, half a second.
					v = readNumber(text, pos, c == 'f' ? n : 0, n);
					if (v < 0) return null;
					String digits = text.substring(start, pos[0]);
					fraction = digits.length() == 0 ? 0 : Long.parseLong((digits + "0000000").substring(0, 7));
					if (c == 'F' && digits.length() == 0 && start > 0 && text.charAt(start - 1) == '.'
						&& i > 0 && format.charAt(i - 1) == '.')
						pos[0] = start;
					break;
				}
				case 't':
					// A single t matches one letter and tt matches two; either is
					// case-insensitive.
					if (text.regionMatches(true, pos[0], "AM", 0, n == 1 ? 1 : 2))
						pm = 0;
					else if (text.regionMatches(true, pos[0], "PM", 0, n == 1 ? 1 : 2))
						pm = 1;
					else
						return null;
					pos[0] += n == 1 ? 1 : 2;
					break;
				case 'z':
				case 'K':
				{
					// K may match nothing, at the end of the text or before a character that
					// starts no offset; z requires a signed offset.
					if (pos[0] >= text.length())
					{
						if (c == 'K') { n = 1; break; }
						return null;
					}
					char sign = text.charAt(pos[0]);
					if (c == 'K' && (sign == 'Z' || sign == 'z'))
					{
						pos[0]++;
						utc = true;
						n = 1;
						break;
					}
					if (c == 'K' && text.regionMatches(true, pos[0], "GMT", 0, 3))
					{
						pos[0] += 3;
						utc = true;
						n = 1;
						break;
					}
					if (sign != '+' && sign != '-')
					{
						if (c == 'K') { n = 1; break; }
						return null;
					}
					pos[0]++;
					// Hours take one or two digits, followed by an optional ":mm", or by "mm"
					// directly when at least two characters remain. Example: "+0530" gives 5 h 30
					// min, and "+5" gives 5 h.
					int h = readNumber(text, pos, 1, 2);
					if (h < 0) return null;
					int m = 0;
					if (pos[0] < text.length() && text.charAt(pos[0]) == ':')
					{
						pos[0]++;
						m = readNumber(text, pos, 2, 2);
						if (m < 0) return null;
					}
					else if (pos[0] + 1 < text.length() && Character.isDigit(text.charAt(pos[0])))
					{
						m = readNumber(text, pos, 2, 2);
						if (m < 0) return null;
					}
					// Signed minutes: "-03:30" gives -210.
					offsetMinutes = (long) ((h * 60 + m) * (sign == '-' ? -1 : 1));
					if (c == 'K') n = 1;
					break;
				}
				case '\'':
				case '"':
				{
					int end = format.indexOf(c, i + 1);
					if (end < 0) return null;
					String literal = format.substring(i + 1, end);
					// Quoted literals match the text case-insensitively.
					if (!text.regionMatches(true, pos[0], literal, 0, literal.length())) return null;
					pos[0] += literal.length();
					n = end - i + 1;
					break;
				}
				case '\\':
					if (i + 1 >= format.length() || pos[0] >= text.length() || text.charAt(pos[0]) != format.charAt(i + 1))
						return null;
					pos[0]++;
					n = 2;
					break;
				case '%':
					n = 1;
					break;
				case ' ':
					// A space in the pattern matches any run of white space, including none.
					while (pos[0] < text.length() && Character.isWhitespace(text.charAt(pos[0])))
						pos[0]++;
					n = 1;
					break;
				default:
					// Any other pattern character must match one text character, ignoring case.
					if (pos[0] >= text.length() || Character.toUpperCase(text.charAt(pos[0])) != Character.toUpperCase(c))
						return null;
					pos[0]++;
					n = 1;
					break;
			}
			i += n;
		}
		// The whole trimmed text must be consumed.
		if (pos[0] != text.length())
			return null;
		// 12 AM becomes 0 and 1 PM becomes 13.
		if (pm == 1 && hour < 12)
			hour += 12;
		else if (pm == 0 && hour == 12)
			hour = 0;
		DateTime result;
		try
		{
			if (!hasDate)
			{
				// Time-only patterns take the current local date.
				DateTime today = getNow();
				year = today.getYear();
				month = today.getMonth();
				day = today.getDay();
			}
			// The constructor rejects impossible values such as day 30 of February or hour 25. The
			// catch turns that into null, so the next pattern is tried.
			result = new DateTime(year, month, day, hour, minute, second, 0, 0).addTicks(fraction);
		}
		catch (ArgumentOutOfRangeException e)
		{
			return null;
		}
		if (utc || offsetMinutes != null)
		{
			// Subtracting the offset gives UTC: 10:00 at +02:00 becomes 08:00.
			long ticks = result.ticks - (offsetMinutes == null ? 0 : offsetMinutes * TimeSpan.TicksPerMinute);
			DateTime universal = clamp(ticks, KIND_UTC);
			// The UTC result is returned only with AdjustToUniversal, or with RoundtripKind when
			// the text had Z or GMT; otherwise it is converted to local.
			if ((styles & ADJUST_TO_UNIVERSAL) != 0 || ((styles & ROUNDTRIP_KIND) != 0 && utc))
				return universal;
			return universal.toLocalTime();
		}
		// With no offset in the text, AssumeUniversal marks the value UTC and wins over
		// AssumeLocal; AssumeLocal marks it local; with neither flag it stays unspecified.
		if ((styles & ASSUME_UNIVERSAL) != 0)
			result.kind = KIND_UTC;
		else if ((styles & ASSUME_LOCAL) != 0)
			result.kind = KIND_LOCAL;
		if ((styles & ADJUST_TO_UNIVERSAL) != 0)
			return result.kind == KIND_UTC ? result : result.toUniversalTime();
		if ((styles & ASSUME_LOCAL) != 0 && (styles & ASSUME_UNIVERSAL) == 0)
			return result;
		// A value assumed universal is returned as local time unless AdjustToUniversal was set.
		if ((styles & ASSUME_UNIVERSAL) != 0)
			return result.toLocalTime();
		return result;
	}
}
