package com.aspose.email;

public final class UserRole extends com.aspose.email.system.Enum
{
	/** User has no permissions on the shared Calendar folder.&#160;*/
	public static final int None = 0;

	/** User is an information consumer and can only read items from the shared Calendar folder.&#160;*/
	public static final int Reader = 1;

	/** User is an information consumer and can read and create items from the shared Calendar folder.&#160;*/
	public static final int Contributor = 2;

	/** User is an information producer and can read, write, and manage the items in the shared Calendar folder, but cannot change the role of other users.&#160;*/
	public static final int Owner = 3;

	private UserRole()
	{
	}

	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(UserRole.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
}
