package com.aspose.email;

/** 
 Specifies the kind of authentication which is supported by HTTP proxy.
 
*/
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum
{
	/** 
 No authentication.
 
*/
	public static final  byte NoAuthentication = 0x1;
	
	/** 
 Basic HTTP authentication.
 
*/
	public static final  byte Basic = 0x2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HttpAuthenticationMethods.class, Byte.class) {
			{addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			}});
	}
	
	private HttpAuthenticationMethods()
	{
	}
}
