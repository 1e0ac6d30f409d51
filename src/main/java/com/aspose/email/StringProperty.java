/*
 * A calendar content line named textConst7 that holds a string value. getCategories returns the
 * line's parameters. An enabled flag, true by default, backs isReady and setFlag.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class StringProperty extends ContentLine implements FlagSource {
	private String value;

	public StringProperty() {
		super(textConst7);
	}

	public StringProperty(String value) {
		super(textConst7);
		setValue(value);
	}

	public StringProperty(CalendarPropertyList parameters, String value) {
		super(textConst7, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		// Before storing, every occurrence of one decoded string is replaced with another; null
		// stays null, and every constructor that takes a value goes through here.
		this.value = value != null ? StringHelper.replace(value,
				ResourceStringDecoder.decode(new byte[] { -22, 19 }),
				ResourceStringDecoder.decode(new byte[] { -69, 119 })) : null;
	}

	@Override
	protected String getValue() {
		return this.value;
	}

	public final CalendarPropertyList getCategories() {
		return getParameters();
	}

	private boolean enabled = true;

	@Override
	public boolean isReady() {
		return this.enabled;
	}

	@Override
	public void setFlag(boolean enabled) {
		this.enabled = enabled;
	}
}
