package com.aspose.email;

/// The reminders of a calendar event as the calendar service sends them.
class Reminders
{
	private boolean useDefault;

	/// Whether the default reminders of the calendar apply to the event.
	final boolean getUseDefault()
	{
		return useDefault;
	}

	final void setUseDefault(boolean value)
	{
		useDefault = value;
	}
}
