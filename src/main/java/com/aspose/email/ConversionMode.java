/*
 * Registers an integer-backed enumeration with two constants, 0 and 1, whose names come from the
 * resource decoder; the private constructor keeps it from being instantiated.
 */
package com.aspose.email;

final class ConversionMode extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConversionMode.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}

	private ConversionMode() {
	}
}
