package com.aspose.email;

class GenericComponent extends PropertyId {
	public GenericComponent(final String name, final TimeZonePropertyBuilder values) {
		super(name, values);
	}
}
