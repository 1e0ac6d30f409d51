package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

/** 
		 Helper class to serialize address to a byte array.
	
*/
class MapiAddressHelper
{
	
	/** 
		 Serializes the address e-mail, display name and address type.
		 
		 @param address - object
		 @returns Array of bytes
	*/
	public static byte[] serializeAddress(MapiElectronicAddress address)
	{
		String emailAddress = address.getEmailAddress();
		String displayName = address.getDisplayName();
		String addrType = address.getAddressType();
		return RecipientAddressUtils.createEntryId(emailAddress, displayName, addrType);
	}

	// Sets flag in switchByte when cond is true, clears it when cond is false.
	static long applyFlag(boolean cond, long flag, long switchByte)
	{
		if (cond && (switchByte & flag) != flag)
		{
			switchByte |= flag; 
		}
		else if (!cond && (switchByte & flag) == flag)
		{
			switchByte = switchByte ^ flag;
		}
		
		return switchByte;
	}
	
	private static final ExtensionTable booleanValues = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "1", "0");
}
