/*
 * A calendar property under the keyword propertyKeywordEight; the constructor stores
 * TextUtil.unquote(value) once and getValue returns that result unchanged.
 */
package com.aspose.email;

class AddressCalendarProperty extends CalendarProperty
{
	private final String text;

	public AddressCalendarProperty(String value)
	{
		super(propertyKeywordEight);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
