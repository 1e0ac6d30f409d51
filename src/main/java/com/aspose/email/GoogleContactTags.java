/*
 * Collects the string constants that name the parts of a Google contact entry; each is decoded
 * once when the class initializes and is then read by other code as a static field.
 */
package com.aspose.email;

/**
 * The element names of a Google contact entry.
 */
final class GoogleContactTags
{
	/**
	 * Initialized in declaration order; if any decoding throws, class initialization fails with
	 * ExceptionInInitializerError and none of these constants can be used.
	 */
	static final String ADDRESS = StringDecoder.decode(new byte[] {});
	static final String BIRTHDAY = StringDecoder.decode(new byte[] {});
	static final String CITY = StringDecoder.decode(new byte[] {});
	static final String COMPANY = StringDecoder.decode(new byte[] {});
	static final String COUNTRY = StringDecoder.decode(new byte[] {});
	static final String DEPARTMENT = StringDecoder.decode(new byte[] {});
	static final String DISPLAY_NAME = StringDecoder.decode(new byte[] {});
	static final String EVENT = StringDecoder.decode(new byte[] {});
	static final String GIVEN_NAME = StringDecoder.decode(new byte[] {});
	static final String INSTANT_MESSENGER = StringDecoder.decode(new byte[] {});
	static final String JOB_TITLE = StringDecoder.decode(new byte[] {});
	static final String MIDDLE_NAME = StringDecoder.decode(new byte[] {});
	/**
	 * NAME is a separate constant from GIVEN_NAME, MIDDLE_NAME and SURNAME, so code must compare
	 * against the exact one it needs.
	 */
	static final String NAME = StringDecoder.decode(new byte[] {});
	static final String NOTES = StringDecoder.decode(new byte[] {});
	static final String ORGANIZATION = StringDecoder.decode(new byte[] {});
	static final String PHONE_NUMBER = StringDecoder.decode(new byte[] {});
	/**
	 * POSTAL_ADDRESS and ADDRESS are distinct constants; each lookup must use the exact one the
	 * reader or writer expects.
	 */
	static final String POSTAL_ADDRESS = StringDecoder.decode(new byte[] {});
	static final String POSTAL_CODE = StringDecoder.decode(new byte[] {});
	static final String PO_BOX = StringDecoder.decode(new byte[] {});
	static final String PREFIX = StringDecoder.decode(new byte[] {});
	static final String PROFESSION = StringDecoder.decode(new byte[] {});
	static final String RELATION = StringDecoder.decode(new byte[] {});
	static final String STATE = StringDecoder.decode(new byte[] {});
	static final String STREET = StringDecoder.decode(new byte[] {});
	static final String SUFFIX = StringDecoder.decode(new byte[] {});
	static final String SURNAME = StringDecoder.decode(new byte[] {});
	static final String URL = StringDecoder.decode(new byte[] {});

	/**
	 * Private and empty: the class is only a holder for the constants and is never instantiated.
	 */
	private GoogleContactTags()
	{
	}
}
