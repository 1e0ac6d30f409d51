/*
 * Calendar read-access constants, registered with the shared Enum registry when the class loads;
 * the private constructor leaves callers only the static int values.
 */
package com.aspose.email;

public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int FullDetails = 1;
	public static final int TimeOnly = 2;
	public static final int TimeAndSubjectAndLocation = 4;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{
			{
			// Each registered number mirrors one constant above, so both lists must change
			// together.
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			}
		});
	};
	private ExchangeCalendarPermissionReadAccess()
	{
	}
}
