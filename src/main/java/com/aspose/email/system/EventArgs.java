package com.aspose.email.system;

/**
 * Base of the event data classes.
 */
public class EventArgs
{
	/**
	 * One shared instance for events that carry no data.
	 */
	public static final EventArgs Empty = new EventArgs();

	public EventArgs()
	{
	}
}
