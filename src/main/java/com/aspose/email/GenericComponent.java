/*
 * Calendar component built from any name and its content lines, passed on unchanged.
 */
package com.aspose.email;

class GenericComponent extends ICalComponent {
	public GenericComponent(final String name, final ContentLineCollection values) {
		super(name, values);
	}
}
