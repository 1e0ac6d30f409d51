package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A date and time with its offset from UTC.
 */
public final class DateTimeOffset extends Struct<DateTimeOffset>
{
	private DateTime dateTime = new DateTime();
	private TimeSpan offset = new TimeSpan();

	public DateTimeOffset()
	{
	}

	public DateTimeOffset(DateTime dateTime, TimeSpan offset)
	{
		// The UTC check runs first, so a UTC value with a bad offset always reports the UTC rule.
		if (dateTime.getKind() == DateTime.KIND_UTC && offset.getTicks() != 0)
			throw new ArgumentException("The UTC Offset for Utc DateTime instances must be 0.", "offset");
		if (offset.getTicks() % TimeSpan.TicksPerMinute != 0)
			throw new ArgumentException("Offset must be specified in whole minutes.", "offset");
		// 14 hours is 504,000,000,000 ticks, so offsets from -14:00 to +14:00 inclusive pass.
		if (Math.abs(offset.getTicks()) > 14 * TimeSpan.TicksPerHour)
			throw new ArgumentOutOfRangeException("offset", "Offset must be within plus or minus 14 hours.");
		// The kind is stored as unspecified because the offset alone places the value in time.
		this.dateTime = DateTime.specifyKind(dateTime, DateTime.KIND_UNSPECIFIED);
		this.offset = offset.Clone();
	}

	public DateTime getDateTime()
	{
		return dateTime.Clone();
	}

	public TimeSpan getOffset()
	{
		return offset.Clone();
	}

	public DateTime getUtcDateTime()
	{
		// UTC is the clock time minus the offset: 10:00 at +02:00 gives 08:00 UTC.
		return DateTime.specifyKind(dateTime.subtract(offset), DateTime.KIND_UTC);
	}

	public DateTime getLocalDateTime()
	{
		return getUtcDateTime().toLocalTime();
	}

	/** Formats the date and time as DateTime.toString does, with the offset of this value for z and K. */
	public String toString(String format)
	{
		if (format == null || format.length() == 0)
			format = "MM/dd/yyyy HH:mm:ss zzz";
		return dateTime.format(format, offset.getTicks());
	}

	@Override
	public String toString()
	{
		return toString(null);
	}

	@Override
	public void CloneTo(DateTimeOffset that)
	{
		that.dateTime = dateTime.Clone();
		that.offset = offset.Clone();
	}

	@Override
	public DateTimeOffset Clone()
	{
		DateTimeOffset result = new DateTimeOffset();
		CloneTo(result);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only the instant counts, so 10:00+02:00 equals 08:00+00:00; hashCode uses the same
		// instant to match.
		return obj instanceof DateTimeOffset && ((DateTimeOffset) obj).getUtcDateTime().equals(getUtcDateTime());
	}

	@Override
	public int hashCode()
	{
		return getUtcDateTime().hashCode();
	}
}
