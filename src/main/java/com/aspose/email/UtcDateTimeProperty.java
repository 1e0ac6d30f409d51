/*
 * A date property fixed to UTC: each constructor installs a UTC DateTimeProperty, setUtcValue
 * marks a new value as UTC before storing it, and setTimeZone always throws
 * InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class UtcDateTimeProperty extends DateValueProperty
{
	@Override
	public void setTimeZone(TimeZoneRef timeZone)
	{
		throw new InvalidOperationException();
	}

	protected UtcDateTimeProperty (String name, CalendarPropertyList parent)
	{
		super(name, parent);

		this.setValue((TimestampProperty) new DateTimeProperty(true));
	}

	protected UtcDateTimeProperty(String name)
	{
		super(name);
		this.setValue((TimestampProperty) new DateTimeProperty(true));
	}

	protected void setUtcValue(DateTimeProperty value)
	{
		// A null value is stored as null, with no UTC mark.
		if (value != null)
			value.setUtc(true);

		setValue((TimestampProperty) value);
	}
}
