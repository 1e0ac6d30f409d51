package com.aspose.email;

/// The reminders of a calendar event as the calendar service sends them.
class Reminders
{
	/**
	 * False until set; this is the only part of the reminders kept.
	 */
	private boolean useDefault;

	/// Sets whether the default reminders of the calendar apply to the event.
	final void setUseDefault(boolean value)
	{
		useDefault = value;
	}
}
