/*
 * Defines eight int constants, 0 through 7, and registers each of them with a name that
 * ResourceStringDecoder returns in the shared Enum registry when the class initializes.
 */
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
				// The long passed with each name must equal the matching int constant above, so a
				// new kind needs both a field and a line here.
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
			}
		});
	}

	/**
	 * Private, so no instance can be made outside the class; it only holds constants.
	 */
	private ContactType()
	{
	}
}
