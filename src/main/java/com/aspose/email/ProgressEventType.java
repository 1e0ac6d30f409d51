package com.aspose.email;

/// Represents type of progress event.
public final class ProgressEventType extends com.aspose.email.system.Enum {
	/// MIME (part) structure created.
	public static final int MimeStructureCreated = 0;
	/// MIME Part saved.
	public static final int MimePartSaved = 1;
	/// Stream is saved.
	public static final int SavedToStream = 2;

	private ProgressEventType() {
	}

	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ProgressEventType.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2);
			}
		});
	}
}
