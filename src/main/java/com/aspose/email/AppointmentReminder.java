package com.aspose.email;

/**
 * <p>A reminder (alarm) of an appointment.</p>
 */
public class AppointmentReminder
{
	private final SimpleComponent component;

	AppointmentReminder(SimpleComponent component)
	{
		this.component = component;
	}

	/**
	 * The alarm component that the reminder was read from and is written as.
	 */
	final SimpleComponent toComponent()
	{
		return component;
	}
}
