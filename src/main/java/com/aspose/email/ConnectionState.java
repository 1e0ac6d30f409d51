package com.aspose.email;

/** 
 Represents the state of the current or previous dial-up connection.
*/
public final class ConnectionState extends com.aspose.email.system.Enum
{

	private ConnectionState() {}

	/** 
 The connection is open.
	*/
	public static final int Open = 0x01;
	/** 
 The connection is broken.
	*/
	public static final int Broken = 0x10;
	/** Register the enum 
	*/
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionState.class, Integer.class) {
			{
								addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
}

		});
	}
}
