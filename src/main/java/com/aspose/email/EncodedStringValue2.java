/*
 * Calendar property whose value is kept with its surrounding quoting removed by TextUtil.unquote
 * at construction time.
 */
package com.aspose.email;

class EncodedStringValue2 extends CalendarProperty {
	private final String encodedValue;

	public EncodedStringValue2(final String name, final String encodedValue) {
		super(name);
		this.encodedValue = TextUtil.unquote(encodedValue);
	}

	@Override
	protected String getValue() {
		return encodedValue;
	}
}
