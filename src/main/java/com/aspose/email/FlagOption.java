/*
 * Header value under flagOptionName, optionally built with parameters and an initial value.
 */
package com.aspose.email;

class FlagOption extends HeaderValue {
	public FlagOption() {
		super(flagOptionName);
	}

	public FlagOption(CalendarPropertyList parameters, String string) {
		super(flagOptionName, parameters);
		this.setValue(string);
	}
}
