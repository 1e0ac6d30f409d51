package com.aspose.email;

/// <summary>
/// Defines body content type
/// </summary>
public final class BodyContentType extends com.aspose.email.system.Enum {
	/// <summary>
	/// Text content type
	/// </summary>
	public final static int PlainText = 0;

	/// <summary>
	/// HTML markup content type
	/// </summary>
	public final static int Html = 1;

	/// <summary>
	/// RTF content type
	/// </summary>
	public final static int Rtf = 2;
	static {
		register(new SimpleEnum(com.aspose.email.BodyContentType.class, Integer.class) {
			{
				addConstant(ByteStrings.decode(new byte[] {}), 0);
				addConstant(ByteStrings.decode(new byte[] {}), 1);
				addConstant(ByteStrings.decode(new byte[] {}), 2);
			}
		});
	}

	private BodyContentType() {
	}
}
