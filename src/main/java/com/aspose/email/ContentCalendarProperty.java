/*
 * A calendar property under keyword propertyKeywordSix whose value is the constructor text after
 * TextUtil.unquote.
 */
package com.aspose.email;

class ContentCalendarProperty extends CalendarProperty
{
	private final String text;

	public ContentCalendarProperty(String value)
	{
		super(propertyKeywordSix);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
