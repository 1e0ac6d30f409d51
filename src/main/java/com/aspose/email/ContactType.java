package com.aspose.email;

/**
 The kind of source a contact converter was created from.
*/
final class ContactType extends com.aspose.email.system.Enum
{
	public static final int Contact = 0;
	public static final int ContactItem = 1;
	public static final int PropertyList = 2;
	public static final int MapiContact = 3;
	public static final int VCard = 4;
	public static final int XmlCard = 5;
	public static final int AddressBookEntry = 6;
	public static final int Tnef = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactType.class, Integer.class)
		{
			{
				addConstant("Contact", 0L);
				addConstant("ContactItem", 1L);
				addConstant("PropertyList", 2L);
				addConstant("MapiContact", 3L);
				addConstant("VCard", 4L);
				addConstant("XmlCard", 5L);
				addConstant("AddressBookEntry", 6L);
				addConstant("Tnef", 7L);
			}
		});
	}

	private ContactType()
	{
	}
}
