/*
 * Defines the reminder method codes email, sms and popup as the ints 0 to 2, and the static block
 * registers each with a name through SimpleEnum.
 */
package com.aspose.email;

public final class ReminderMethods extends com.aspose.email.system.Enum
{
	public static final int email = 0;
	public static final int sms = 1;
	public static final int popup = 2;

	private ReminderMethods()
	{
	}

	static
	{
		register(new SimpleEnum(ReminderMethods.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), email);
				addConstant(ByteStrings.decode(new byte[]{}), sms);
				addConstant(ByteStrings.decode(new byte[]{}), popup);
			}
		});
	}
};
