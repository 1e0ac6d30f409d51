package com.aspose.email;

/** 
 Indicates the MAPI user type. MAPI user is either actual account or anonymous person.
*/
public final class ExchangeFolderUserType extends com.aspose.email.system.Enum
{
	/** 
	 Default valid user.
	*/
	public static final int Default = 0;
	/** 
	 Anonymous user.
	*/
	public static final int Anonymous = 1;
	/** 
	 Undistinguished user.
	*/
	public static final int Undistinguished = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderUserType.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	};
	private ExchangeFolderUserType()
	{
	}
}
