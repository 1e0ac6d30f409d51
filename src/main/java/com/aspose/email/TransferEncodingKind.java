/*
 * Registers the six integer codes 1, 0, 2, 3, 4 and -1 with the runtime enum registry, the same
 * codes AttachmentSource reads and writes as transfer encodings.
 */
package com.aspose.email;

final class TransferEncodingKind extends com.aspose.email.system.Enum {

	public TransferEncodingKind() {
	}

	static {
		register(new com.aspose.email.system.Enum.SimpleEnum(TransferEncodingKind.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
			}
		});
	};
}
