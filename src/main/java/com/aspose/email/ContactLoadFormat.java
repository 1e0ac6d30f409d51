package com.aspose.email;

/** 
 An enumeration which determines a load format for a contact
*/
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{

	private ContactLoadFormat() {}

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
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactLoadFormat.class, Integer.class) {
			{
								addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
}
		});
	}

}
