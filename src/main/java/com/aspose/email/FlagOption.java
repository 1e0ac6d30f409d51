package com.aspose.email;

class FlagOption extends HeaderValue {
	public FlagOption() {
		super(flagOptionName);
	}

	public FlagOption(ParameterList parameters, String string) {
		super(flagOptionName, parameters);
		this.setValue(string);
	}
}
