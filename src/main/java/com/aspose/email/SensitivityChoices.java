/*
 * Defines the sensitivity levels for an item as int constants. A static block registers them with
 * the shared Enum registry, keyed by this class and Integer, so each value has a name. Undefined
 * is -1, outside the 0 to 3 range.
 */
package com.aspose.email;

/** 
 Specifies the sensitivity of an item.
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum
{
	/**
	 Undefined.
	 */
	public static final int Undefined = -1;

	/**
	 Normal.
	 */
	public static final int Normal = 0;

	/**
	 Personal.
	 */
	public static final int Personal = 1;

	/**
	 Private.
	 */
	public static final int Private = 2;

	/**
	 Confidential.
	 */
	public static final int Confidential = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class, Integer.class)
		{
			{
				// Each long passed to addConstant must equal the int field it names.
				addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	/**
	 * A private constructor means no instance can be created from outside this class.
	 */
	private SensitivityChoices()
	{
	}
}
