package com.aspose.email;

/** 
 Defines possible Calendar Permission levels.
*/
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum
{
	/** 
	 The user does not have any permissions in the Calendar folder.
	*/
	public static final int None = 0;
	/** 
	 The user can create items, modify items, and delete all items in the Calendar folder.
	*/
	public static final int Owner = 983;
	/** 
	 The user can create items and subfolders in the Calendar folder, modify and delete all items and subfolders created by the user, and modify and delete all items created by other users.
	*/
	public static final int PublishingEditor = 215;
	/** 
	 The user can create items in the Calendar folder and modify and delete all items in the Calendar folder.
	*/
	public static final int Editor = 87;
	/** 
	 The user can create items and subfolders in the Calendar folder and modify and delete items and subfolders created by the user.
	*/
	public static final int PublishingAuthor = 175;
	/** 
	 The user can create items in the Calendar folder and modify and delete items created by the user.
	*/
	public static final int Author = 47;
	/** 
	 The user can create items.
	*/
	public static final int NoneditingAuthor = 15;
	/** 
	 The user can read items in the Calendar folder.
	*/
	public static final int Reviewer = 3;
	/** 
	 The user can create items and modify and delete items created by the user.
	*/
	public static final int Contributor = 5;
	/** 
	 User has Read calendar item permission with FreeBusyTimeOnly read access setting.
	*/
	public static final int FreeBusyTimeOnly = 0x400;
	/** 
	 User has Read calendar item permission with FreeBusyTimeAndSubjectAndLocation read access setting.
	*/
	public static final int FreeBusyTimeAndSubjectAndLocation = 0x800;
	/** 
	 The settings do not represent any of the available permission levels.
	*/
	public static final int Custom = 0x40000000;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 983L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 215L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 87L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 175L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 47L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 15L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1024L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2048L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x40000000L);
			}
		});
	};
	private ExchangeCalendarPermissionLevel()
	{
	}
}
