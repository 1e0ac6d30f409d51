package com.aspose.email;

/** 
 Convenience class for common delegate folder permissions.
*/
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum
{
	/** 
	 Unknown permission.
	*/
	public static final int NotSpecified = -1;
	/** 
	 Equivalent to None.
	*/
	public static final int None = 0;
	/** 
	 Equivalent to Reviewer.
	*/
	public static final int Reviewer = 1;
	/** 
	 Equivalent to Author.
	*/
	public static final int Author = 2;
	/** 
	 Equivalent to Editor.
	*/
	public static final int Editor = 3;
	/** 
	 Custom permission.
	*/
	public static final int Custom = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), -1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			}
		});
	};
	private ExchangeDelegateFolderPermissionLevel()
	{
	}
}
