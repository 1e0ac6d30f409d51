/*
 * A calendar property whose text value is unquoted once on construction and returned unchanged.
 */
package com.aspose.email;

class ReplyCalendarProperty extends CalendarProperty
{
	private final String text;

	public ReplyCalendarProperty(String value)
	{
		super(propertyKeywordFour);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
