/*
 * Stores the value after TextUtil.unquote, applied once at construction; getValue returns that
 * stored text.
 */
package com.aspose.email;

class EncodedCalendarProperty extends CalendarProperty
{
	private final String text;

	public EncodedCalendarProperty(String value)
	{
		super(propertyKeywordFive);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
