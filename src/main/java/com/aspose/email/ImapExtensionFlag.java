/*
 * Defines the single extension flag DEFAULT, with value 268435456 (bit 28), and adds it to the
 * shared ALL_FLAGS set when the class loads.
 */
package com.aspose.email;

class ImapExtensionFlag extends ImapFlag
{
	public static final ImapExtensionFlag DEFAULT = new ImapExtensionFlag(268435456L, ByteStrings.decode(new byte[]{}));

	static
	{
		ALL_FLAGS.addItem(ImapExtensionFlag.DEFAULT);
	}

	public static String getName(ImapExtensionFlag pos)
	{
		return pos.getName();
	}

	private ImapExtensionFlag(long value, String name)
	{
		super(value, name);
	}

}
