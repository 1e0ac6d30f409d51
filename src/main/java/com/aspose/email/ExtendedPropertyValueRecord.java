/*
 * A PropertyValueRecord subtype that adds nothing of its own to the base class.
 */
package com.aspose.email;

class ExtendedPropertyValueRecord extends PropertyValueRecord {
	public ExtendedPropertyValueRecord() {
	}

	public ExtendedPropertyValueRecord(byte[] content, int[] index, int[] typeElement) {
		super(content, index, typeElement);
	}
}
