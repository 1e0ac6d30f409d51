package com.aspose.email;

/** 
 Defines Multi Connection mode
*/
public final class MultiConnectionMode extends com.aspose.email.system.Enum
{
	/** 
	 Use multiconnection Mode
	*/
	public static final int Enable = 0;
	
	/** 
	 Do not use multiconnection Mode
	*/
	public static final int Disable = 1;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultiConnectionMode.class, Integer.class) 
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
			}
		});}

	private MultiConnectionMode()
	{
	}

}
