/*
 * Defines the seven recurrence frequencies as int codes 1 through 7, ordered from the shortest
 * period to the longest, and registers each code with a display name under the Frequency type in
 * the shared Enum registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The frequencies of a recurrence rule (RFC 5545, 3.3.10).
 */
final class Frequency extends Enum
{
	static final int Secondly = 1;
	static final int Minutely = 2;
	static final int Hourly = 3;
	static final int Daily = 4;
	static final int Weekly = 5;
	static final int Monthly = 6;
	static final int Yearly = 7;

	static
	{
		register(new Enum.SimpleEnum(Frequency.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Secondly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Minutely);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Hourly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Daily);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Weekly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Monthly);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Yearly);
		}});
	}

	/**
	 * Never instantiated; callers use the int codes directly.
	 */
	private Frequency() {}
}
