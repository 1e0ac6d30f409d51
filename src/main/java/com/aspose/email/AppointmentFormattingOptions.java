package com.aspose.email;

/**
 * <p>The formats of the fields of an appointment as text or HTML. Each format holds the
 * placeholder {0} for the value.</p>
 */
public class AppointmentFormattingOptions
{
	private final boolean textFormat;

	/**
	 * <p>Initializes a new instance of the AppointmentFormattingOptions class.</p>
	 *
	 * @param textFormat true for plain text, false for HTML.
	 */
	public AppointmentFormattingOptions(boolean textFormat)
	{
		this.textFormat = textFormat;
	}

	/**
	 * <p>Gets whether the appointment is formatted as plain text.</p>
	 */
	public final boolean isTextFormat()
	{
		return textFormat;
	}

	private String field(String label)
	{
		if (textFormat)
		{
			return label == null ? "{0}" : label + ": {0}";
		}
		return label == null ? "<p>{0}</p>" : "<p><b>" + label + ":</b> {0}</p>";
	}

	public final String getTitleFormat()
	{
		return field("Subject");
	}

	public final String getOrganizerFormat()
	{
		return field("Organizer");
	}

	public final String getStartDateFormat()
	{
		return field("Start");
	}

	public final String getEndDateFormat()
	{
		return field("End");
	}

	public final String getTimezoneFormat()
	{
		return field("Time zone");
	}

	public final String getLocationFormat()
	{
		return field("Location");
	}

	public final String getDescriptionFormat()
	{
		return field(null);
	}

	/**
	 * <p>Gets the CSS styles inserted into the HTML; none by default.</p>
	 */
	public final String getCssStyles()
	{
		return null;
	}
}
