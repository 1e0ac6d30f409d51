package com.aspose.email;

/// This enumeration has a FlagsAttribute attribute that allows a bitwise combination of its member values. Specifies list fields of POP3 messages.
public final class Pop3ListFields extends com.aspose.email.system.Enum {
	/// Return Id of message only.
	public static final int IdOnly = 0;
	/// Return main information about messages.
	public static final int Main = 1;
	@Deprecated
	public static final int All = Pop3ListFields.Main;

	private Pop3ListFields() {
	}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
			}
		});
	}
}
