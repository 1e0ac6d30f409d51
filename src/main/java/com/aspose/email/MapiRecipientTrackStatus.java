/*
 * Holds recipient tracking states as plain int constants 0 to 3 and registers them with the enum
 * framework. MapiRecipient stores Tentative, Accepted and Declined as 2, 3 and 4 and reads them
 * back, treating any other value as None.
 */
package com.aspose.email;

/** 
 <p>Enum MapiRecipientTrackStatus</p>
*/
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{
	/** 
	 None

	*/
	public static final int None = 0;
	/** 
	 Tentative

	*/
	public static final int Tentative = 1;
	/** 
	 Accepted

	*/
	public static final int Accepted = 2;
	/** 
	 Declined

	*/
	public static final int Declined = 3;

	static
	{
		register(new SimpleEnum(MapiRecipientTrackStatus.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientTrackStatus.None);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientTrackStatus.Tentative);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientTrackStatus.Accepted);
				addConstant(ByteStrings.decode(new byte[]{}), MapiRecipientTrackStatus.Declined);
			}
		});
	}

	/**
	 * The class only holds constants and cannot be instantiated.
	 */
	private MapiRecipientTrackStatus()
	{
	}
}
