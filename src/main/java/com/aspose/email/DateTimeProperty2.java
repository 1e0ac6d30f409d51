/*
 * Holds a date-time value together with a UTC flag and a zone reference. The base receives a copy
 * of the value and one of two texts chosen by the flag; the two-argument constructor derives the
 * flag from the zone through UtcDetector.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeProperty2 extends DateTimeBase
{
	public boolean isUtc()
	{
		return this.utc;
	}

	/**
	 * Changes only the flag; the text passed to the base at construction stays as it was then.
	 */
	public void setUtc(boolean value)
	{
		this.utc = value;
	}
	private boolean utc;

	public final TimeZoneRef getTimeZone()
	{
		return this.timeZone;
	}

	public final void setTimeZone(com.aspose.email.TimeZoneRef value)
	{
		this.timeZone = value;
	}

	public DateTimeProperty2(DateTime value, TimeZoneRef timeZone, boolean utc)
	{
		super(value.Clone(), utc ? utcText : localText);

		this.utc = utc;
		this.timeZone = timeZone;
	}

	public DateTimeProperty2(DateTime value, com.aspose.email.TimeZoneRef timeZone)
	{
		this(value.Clone(), timeZone, UtcDetector.isUtcZone(timeZone));
	}
	private static final String localText = ResourceStringDecoder.decode(new byte[] {});
	private static final String utcText = ResourceStringDecoder.decode(new byte[] {});
	private TimeZoneRef timeZone;
}
