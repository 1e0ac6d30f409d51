/*
 * Registers the two text formats, plain text as 0 and HTML as 1, by name with the shared enum
 * registry.
 */
package com.aspose.email;

public final class TextFormat extends com.aspose.email.system.Enum {
	private TextFormat() {
	}

	public static final int Text = 0;
	public static final int Html = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				TextFormat.class, Integer.class) {
			{
				addConstant(ByteStrings.decode(new byte[] {}),
						0L);

				addConstant(ByteStrings.decode(new byte[] {}),
						1L);
			}
		});
	}
}
