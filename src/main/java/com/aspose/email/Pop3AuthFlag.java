/*
 * Two ImapFlag values, APOP and LOGIN, whose bits the capability parse sets and the connect logic
 * tests; the static block adds both to ALL_FLAGS.
 */
package com.aspose.email;

class Pop3AuthFlag extends ImapFlag {
	public static final Pop3AuthFlag APOP;
	public static final Pop3AuthFlag LOGIN;

	public static String getMechanismName(Pop3AuthFlag mechanism) {
		return mechanism.getName();
	}

	private Pop3AuthFlag(long value, String name) {
		super(value, name);
	}

	static {
		APOP = new Pop3AuthFlag(536870912L, ByteStrings.decode(new byte[] {}));

		LOGIN = new Pop3AuthFlag(268435456L, ByteStrings.decode(new byte[] {}));

		ALL_FLAGS.addItem(APOP);
		ALL_FLAGS.addItem(LOGIN);
	}
}
