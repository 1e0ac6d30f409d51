/*
 * Holds two string constants, decoded once when the class is initialized.
 */
package com.aspose.email;

class StringConstants4 {

	static final String FIRST_CONSTANT = ResourceStringDecoder.decode(new byte[] {});

	static final String SECOND_CONSTANT = ResourceStringDecoder.decode(new byte[] {});
}
