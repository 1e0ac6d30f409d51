package com.aspose.email;

/** 
 Defines values for specifying which delegates an action applies to.
*/
public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum
{
	/** 
	 None
	*/
	public static final int None = 0;
	/** 
	 The action should apply to all delegates owned by the delegate user who will receive a meeting in his own Inbox.
	*/
	public static final int Owned = 1;
	/** 
	 The action should apply to all delegates of the delegate user who will receive a meeting in his own Inbox.
	*/
	public static final int All = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	};
	private ExchangeFolderPermissionAction()
	{
	}
}
