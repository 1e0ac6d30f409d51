package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// A collection of recurring <see cref="PeriodValue"/>s.
/// </summary>
class PeriodList extends List
{
	private TimeZoneRef timeZone;

	/// <value>
	/// If true, all values are stored as UTC values with no timezone, otherwise all values are stored as local values having a shared timezone.
	/// </value>
	private boolean utc;
	public boolean isUtc()
	{
		return utc;
	}

	/// <summary>
	/// Creates a new <see cref="PeriodList"/> instance.
	/// </summary>
	public PeriodList()
	{
		this(true);
	}

	/// <summary>
	/// Creates a new <see cref="PeriodList"/> instance.
	/// </summary>
	public PeriodList(boolean shouldUtc)
	{
		this.utc = shouldUtc;
	}

	/// <summary>
	/// Creates a new <see cref="PeriodList"/> instance.
	/// </summary>
	public PeriodList(String periodListValue)
	{
		this();

		DelimitedTokenizer tokens = new DelimitedTokenizer(periodListValue, ",");
		while (tokens.hasMoreTokens())
		{
			this.addPeriod(new PeriodValue(tokens.nextToken()));
		}
	}

	/// <summary>
	/// Returns the persisted value of this object, suitable for storage in an iCalendar file.
	/// </summary>
	@Override
	public String toString()
	{
		TextBuilder value = new TextBuilder();

		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			value.append(((PeriodValue)iterator.next()).toString()).append(',');
		}

		// Drop the trailing comma.
		if (value.getLength() > 0)
		{
			return value.substring(0, value.getLength() - 1);
		}

		return value.toString();
	}

	/// <summary>
	/// Adds a period to this list.
	/// </summary>
	/// <param name="item">The period to add to this list.</param>
	/// <return>True if adding the item was successful, otherwise false.</return>
	public final boolean addPeriod(PeriodValue item)
	{
		if (isUtc())
		{
			item.setFlag(true);
		}
		else
		{
			item.setTimeZone(this.timeZone);
		}
		super.addItem(item);
		return true;
	}

	@Override
	public boolean add(Object item)
	{
		return addPeriod((PeriodValue)item);
	}
}
