/*
 * Declares integer bit-flag constants for secure-connection protocol choices and registers them as
 * a flagged enum, so several can be combined with bitwise OR.
 */
package com.aspose.email;

public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
	public static final int NotSpecified = 0;
	@Deprecated
	public static final int Ssl2 = 12;
	@Deprecated
	public static final int Ssl3 = 48;
	/**
	 * Each nonzero constant uses its own pair of adjacent bits (192 is 64|128, 768 is 256|512), so
	 * Tls12|Tls13 gives 15360 and splits back into its two members.
	 */
	public static final int Tls = 192;
	public static final int Tls11 = 768;
	public static final int Tls12 = 3072;
	public static final int Tls13 = 12288;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EncryptionProtocols.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 48L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 192L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 768L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 3072L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 12288L);
		}});
	}

	private EncryptionProtocols() { }
}
