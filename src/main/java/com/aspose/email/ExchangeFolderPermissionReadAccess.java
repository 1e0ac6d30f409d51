/*
 * Folder read-access constants, None and FullDetails, registered with the shared Enum registry
 * when the class loads; the private constructor prevents instances.
 */
package com.aspose.email;

public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int FullDetails = 1;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	};
	private ExchangeFolderPermissionReadAccess()
	{
	}
}
