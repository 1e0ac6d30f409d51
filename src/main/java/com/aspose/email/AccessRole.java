package com.aspose.email;

/**
* Represents access role enumeration.
*/

public final class AccessRole extends com.aspose.email.system.Enum
{
	private AccessRole() {}

	/**
	 > No access is provided.
	 */
	public static final int none = 0;
	
	/**
	 > Provides free/busy read access.
	 */
	public static final int freeBusyReader = 1;
	
	/**
	 > Provides read access.
	 */
	public static final int reader = 2;
	
	/**
	 > Provides read and write access.
	 */
	public static final int writer = 3;
	
	/**
	 > Provides ownership.
	 */
	public static final int owner = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class) {
			{
				  addConstant(zblb.a(new byte[]{}), none);
				  addConstant(zblb.a(new byte[]{}), freeBusyReader);
				  addConstant(zblb.a(new byte[]{}), reader);
				  addConstant(zblb.a(new byte[]{}), writer);
				  addConstant(zblb.a(new byte[]{}), owner);	
			}
		});
	}
}
