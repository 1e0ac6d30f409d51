/*
 * A calendar property under the keyword propertyKeywordTwo that keeps TextUtil.unquote(value),
 * computed once in the constructor, as its value.
 */
package com.aspose.email;

class AddressValue extends CalendarProperty
{
	private final String text;

	public AddressValue(String value)
	{
		super(propertyKeywordTwo);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
