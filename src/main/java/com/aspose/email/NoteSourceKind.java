/*
 * Registers a three-valued enumeration, 0 through 2, with the system Enum registry. The private
 * constructor prevents instances. Its names label MapiNoteConverter's source kind in error
 * messages.
 */
package com.aspose.email;

final class NoteSourceKind extends com.aspose.email.system.Enum {
	private NoteSourceKind() {
	}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSourceKind.class,
				Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}
}
