package com.aspose.email;

/**
 * <p>Options for loading an appointment from iCalendar data.</p>
 */
public class AppointmentLoadOptions
{
	private boolean applyLocalTZ;
	private boolean ignoreSmtpAddressCheck;

	/**
	 * <p>Gets whether the encoding of the data is detected from its content; false: the data is read as UTF-8.</p>
	 */
	public final boolean getDetectEncoding()
	{
		return false;
	}

	/**
	 * <p>Gets the index of the event that is loaded when the data holds several; 0 is the first.</p>
	 */
	public final int getEventIndex()
	{
		return 0;
	}

	/**
	 * <p>Gets or sets whether the dates are converted to the local time zone.</p>
	 */
	public final boolean getApplyLocalTZ()
	{
		return applyLocalTZ;
	}

	public final void setApplyLocalTZ(boolean value)
	{
		applyLocalTZ = value;
	}

	/**
	 * <p>Gets or sets whether addresses that are not valid SMTP addresses are accepted.</p>
	 */
	public final boolean getIgnoreSmtpAddressCheck()
	{
		return ignoreSmtpAddressCheck;
	}

	public final void setIgnoreSmtpAddressCheck(boolean value)
	{
		ignoreSmtpAddressCheck = value;
	}
}
