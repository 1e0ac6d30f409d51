package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// Represents a persistent recurring period.
/// </summary>
class PeriodValue implements Comparable
{
	/// <value>
	/// The amount of time for this period.
	/// </value>
	public Duration2 getDuration()
	{
		if (end != null) return new Duration2(start.formatShortUtc().Clone(), end.formatShortUtc().Clone());
		return this.duration;
	}

	/// <value>
	/// The ending date-time for this period.
	/// </value>
	public DateTimeProperty getEnd()
	{
		if (end == null)
		{
			DateTimeProperty prop = new DateTimeProperty(this.duration.applyTo(this.start.formatShortUtc().Clone()).Clone());
			prop.setUtc(this.start.isUtc());
			return prop;
		}

		return end;
	}

	/// <value>
	/// The starting date-time for this period.
	/// </value>
	public DateTimeProperty getStart()
	{
		return start;
	}

	/// <summary>
	/// Sets the date semantics of this range.
	/// </summary>
	/// <param name="shouldUtc">Whether the date-time values of this range are UTC.</param>
	public void setFlag(boolean shouldUtc)
	{
		start.setUtc(shouldUtc);
		if (end != null) this.getEnd().setUtc(shouldUtc);
	}

	/// <summary>
	/// Sets the time-zone for this range.
	/// </summary>
	/// <param name="timeZone">The TZID that this range's date-time values are specific to.</param>
	public void setTimeZone(TimeZoneRef timeZone)
	{
		this.start.setUtc(false);
		this.start.setTimeZone(timeZone);

		if (this.end != null)
		{
			this.getEnd().setUtc(false);
			this.getEnd().setTimeZone(timeZone);
		}
	}

	private final DateTimeProperty start;
	private DateTimeProperty end;
	private Duration2 duration;

	/// <summary>
	/// Creates a new <see cref="PeriodValue"/> instance.
	/// </summary>
	/// <param name="periodValue">The persisted representation of the recurring period.</param>
	public PeriodValue(String periodValue)
	{
		ArgumentChecks.checkNotNull(periodValue, ResourceStringDecoder.decode(new byte[] { }));
		int startIndex = 0;
		int slashIndex = StringHelper.indexOf(periodValue, '/');

		this.start = new DateTimeProperty(StringHelper.substring(periodValue, startIndex, slashIndex - startIndex));

		try
		{
			this.end = new DateTimeProperty(StringHelper.substringFrom(periodValue, StringHelper.indexOf(periodValue, '/') + 1));
		}
		catch (FormatException ex) 
		{
			// This must be a duration period value.
			this.duration = new Duration2(periodValue);
		}
	}

	/// <summary>
	/// Returns the persisted representation of the recurring period.
	/// </summary>
	@Override
	public String toString()
	{
		TextBuilder value = new TextBuilder();
		value.append((Object)this.start);
		value.append('/');
		if (this.end != null)
		{
			value.append((Object)this.end);
		}
		else
		{
			value.append((Object)this.duration);
		}
		return value.toString();
	}

	/// <summary>
	/// Compares two ranges.
	/// </summary>
	/// <param name="range">The range.</param>
	public final int compareRange(PeriodValue range)
	{
		if (range == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
		}
		int compare = this.getStart().formatShortUtc().compareTo(range.getStart().formatShortUtc().Clone());
		if (compare != 0)
		{
			return compare;
		}

		if (this.end != null)
		{
			compare = this.end.formatShortUtc().compareTo(range.getEnd().formatShortUtc().Clone());
			if (compare != 0)
			{
				return compare;
			}
		}

		return this.getDuration().compareDuration(range.getDuration());
	}

	@Override
	public int compareTo(Object other)
	{
		return compareRange((PeriodValue)other);
	}
}
