/*
 * Holds recipient types as int constants and registers them with the enum framework. MapiRecipient
 * keeps one of these in its recipient-type property and returns Unknown (-1) when that property is
 * absent. Calendar records with no recognised type become MAPI_TO.
 */
package com.aspose.email;

/** 
 <p>Enum MapiRecipientType</p>
*/
public final class MapiRecipientType extends com.aspose.email.system.Enum
{
	/** 
	 MAPI_BCC

	*/
	public static final int MAPI_BCC = 3;
	/** 
	 MAPI_CC

	*/
	public static final int MAPI_CC = 2;
	/** 
	 MAPI_P1

	*/
	public static final int MAPI_P1 = 0x10000000;
	/** 
	 MAPI_SUBMITTED

	*/
	public static final int MAPI_SUBMITTED = 0x80000000;
	/** 
	 MAPI_TO

	*/
	public static final int MAPI_TO = 1;
	/** 
	 Unknown

	*/
	public static final int Unknown = -1;

	static
	{
		register(new SimpleEnum(MapiRecipientType.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.MAPI_BCC);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.MAPI_CC);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.MAPI_P1);
				// 0x80000000 is the int sign bit, so this value is negative (Integer.MIN_VALUE).
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.MAPI_SUBMITTED);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.MAPI_TO);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientType.Unknown);
			}
		});
	}

	private MapiRecipientType()
	{
	}
}
