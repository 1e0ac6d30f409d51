/*
 * Defines the codes Start (0) and End (1), and the static block registers each with a name through
 * SimpleEnum.
 */
package com.aspose.email;

public final class ReminderRelated extends com.aspose.email.system.Enum
{
	public static final int Start = 0;
	public static final int End = 1;

	private ReminderRelated()
	{
	}

	static
	{
		register(new SimpleEnum(ReminderRelated.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), Start);
				addConstant(ByteStrings.decode(new byte[]{}), End);
			}
		});
	}
};
