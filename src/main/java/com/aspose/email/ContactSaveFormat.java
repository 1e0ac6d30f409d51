package com.aspose.email;

/** 
 An enumeration which determines a save format for a contact
*/
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{

	private ContactSaveFormat() {}

	/** 
 vCard format 
	*/
	public static final int VCard = 0;
	/** 
 WebDav xml format
	*/
	public static final int WebDav = 1;
	/** 
 MSG format
	*/
	public static final int Msg = 2;
	/** Register the enum 
	*/
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactSaveFormat.class, Integer.class) {
			{
								addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
}

		});
	}

}
