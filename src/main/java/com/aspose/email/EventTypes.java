package com.aspose.email;

/** <p>Contains types of events.</p> */
public final class EventTypes extends com.aspose.email.system.Enum
{
	/** <p>None event.</p> */
	public static final int None = 0;

	/** <p>The item was copied.</p> */
	public static final int Copied = 1;

	/** <p>The item was created.</p> */
	public static final int Created = 2;

	/** <p>The item was deleted.</p> */
	public static final int Deleted = 4;

	/** <p>Free/busy was updated.</p> */
	public static final int FreeBusyChanged = 8;

	/** <p>Item was modified</p> */
	public static final int Modified = 16;

	/** <p>The item was moved.</p> */
	public static final int Moved = 32;

	/** <p>A new mail message has been received.</p> */
	public static final int NewMail = 64;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EventTypes.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
		}});
	}

	private EventTypes() { }
}
