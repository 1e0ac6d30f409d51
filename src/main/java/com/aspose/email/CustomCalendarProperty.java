/*
 * A calendar property under a caller-given name whose value is the constructor text after
 * TextUtil.unquote.
 */
package com.aspose.email;

class CustomCalendarProperty extends CalendarProperty
{
	private final String text;

	public CustomCalendarProperty(String name, String value)
	{
		super(name);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
