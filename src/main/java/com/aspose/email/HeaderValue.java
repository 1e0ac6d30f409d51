package com.aspose.email;

/**
 * A calendar content line whose value is a date and time (a trigger, a due time and the like).
 */
abstract class HeaderValue extends ContentLine
{
	static final String flagOptionName = ResourceStringDecoder.decode(new byte[] {});
	static final String propertyKeyword = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Null until set or parsed; formatText then returns null.
	 */
	private DateTimeProperty source;

	protected HeaderValue(String name)
	{
		super(name);
	}

	protected HeaderValue(String name, CalendarPropertyList parameters)
	{
		super(name, parameters);
	}

	/**
	 * Gets the date and time; null when the line holds none.
	 */
	protected DateTimeProperty getSource()
	{
		return source;
	}

	/**
	 * Sets the date and time.
	 */
	protected void setSource(DateTimeProperty value)
	{
		source = value;
	}

	/**
	 * Reads the value as a date and time.
	 * @throws com.aspose.email.system.exceptions.FormatException The text is not a date and time.
	 */
	protected void parseText(String value)
	{
		// When the constructor throws, the assignment does not happen and the old date stays.
		source = new DateTimeProperty(value);
	}

	/**
	 * Writes the date and time as text.
	 */
	protected String formatText()
	{
		return source == null ? null : source.toString();
	}

	@Override
	protected void setValue(String value)
	{
		// Reading and writing go through parseText and formatText, so a subclass that overrides
		// them changes both.
		parseText(value);
	}

	@Override
	protected String getValue()
	{
		return formatText();
	}
}
