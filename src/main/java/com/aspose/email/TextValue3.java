/*
 * A calendar property named propertyKeywordSix whose value is a URI. The String constructor
 * unquotes the text before building the URI, and getValue returns the URI's string form.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;

class TextValue3 extends CalendarProperty {
	private final InternalUri text;

	public TextValue3(String text) {
		this(new InternalUri(TextUtil.unquote(text), 0));
	}

	public TextValue3(InternalUri text) {
		super(propertyKeywordSix);
		this.text = text;
	}

	@Override
	protected String getValue() {
		return text.toString();
	}
}
