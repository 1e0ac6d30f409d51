/*
 * Calendar property whose value is the given text after TextUtil.unquote, kept and returned
 * unchanged.
 */
package com.aspose.email;

class AttachmentCalendarProperty extends CalendarProperty
{
	private final String text;

	public AttachmentCalendarProperty(String value)
	{
		super(propertyKeywordTen);
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
