/*
 * Defines importance levels as int constants and registers each one, with a name, in the shared
 * Enum registry when the class loads.
 */
package com.aspose.email;

public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	/**
	 * Undefined is -1, below the 0 to 2 range of Low, Normal and High.
	 */
	public static final int Undefined = -1;
	/** 
	 Low
	*/
	public static final int Low = 0;
	/** 
	 Normal
	*/
	public static final int Normal = 1;
	/** 
	 High
	*/
	public static final int High = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class)
		{
			{
				addConstant(zblb.a(new byte[]{}), -1L);
				addConstant(zblb.a(new byte[]{}), 0L);
				addConstant(zblb.a(new byte[]{}), 1L);
				addConstant(zblb.a(new byte[]{}), 2L);
			}
		});
	}

	/**
	 * The private constructor keeps this constants-only class from being instantiated.
	 */
	private ImportanceChoices()
	{
	}
}
