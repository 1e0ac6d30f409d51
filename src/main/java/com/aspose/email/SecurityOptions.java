package com.aspose.email;

/** 
 Specifies the SecurityOptions used for smtp and imap clients.
*/
public final class SecurityOptions extends com.aspose.email.system.Enum
{
	/** 
	 No security is turned on
	*/
	public static final short None = 0;

	/** 
	 Client uses an explicit SSL session.
	*/
	public static final short SSLExplicit = 1;
	/** 
	 Client uses an implicit SSL session.
	*/
	public static final short SSLImplicit = 2;
	/** 
	 Client selects the SSL mode automatically.
	 */
	public static final short SSLAuto = 4;
	
	/** 
	 Client Auto select security options.
	*/
	public static final short Auto = 256;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Short.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
			}
		});
	}

	private SecurityOptions()
	{
	}
}
