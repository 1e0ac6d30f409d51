/*
 * Defines five reminder action codes, 0 to 4, as int constants, and the static block registers
 * each code with a name through SimpleEnum. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.email;

public final class ReminderAction extends com.aspose.email.system.Enum
{

	public static final int Audio = 0;
	public static final int Display = 1;
	public static final int Email = 2;
	public static final int Procedure = 3;
	public static final int None = 4;

	private ReminderAction()
	{
	}

	static
	{
		register(new SimpleEnum(ReminderAction.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), Audio);
				addConstant(ByteStrings.decode(new byte[]{}), Display);
				addConstant(ByteStrings.decode(new byte[]{}), Email);
				addConstant(ByteStrings.decode(new byte[]{}), Procedure);
				addConstant(ByteStrings.decode(new byte[]{}), None);
			}
		});
	}	
};
