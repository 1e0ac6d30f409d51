/*
 * Defines four named integer constants, 0 to 3, for how a recurring task regenerates, and
 * registers them with the library's enum support.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the recurring task's regeneration type.
 */
public final class TaskRegeneratingType extends Enum
{
	/**
	 * Daily.
	 */
	public static final int Daily = 0;
	/**
	 * Weekly.
	 */
	public static final int Weekly = 1;
	/**
	 * Monthly.
	 */
	public static final int Monthly = 2;
	/**
	 * Yearly.
	 */
	public static final int Yearly = 3;

	static
	{
		// Registered as a simple enum, so each value stands alone and is not combined as flags.
		register(new Enum.SimpleEnum(TaskRegeneratingType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Daily);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Weekly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Monthly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Yearly);
		}});
	}

	private TaskRegeneratingType() {}
}
