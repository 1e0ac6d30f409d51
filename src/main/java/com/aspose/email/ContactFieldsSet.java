package com.aspose.email;

/** 
 Represents the fields set of the {@link Contact} class.
*/
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{

	private ContactFieldsSet() {}

	/** 
 None of contact fields.
	*/
	public static final int None = 0;
	/** 
 The name-information fields of contact.
	*/
	public static final int NameInfo = 0x0001;
	/** 
 The personal-information fields of contact.
	*/
	public static final int PersonalInfo = NameInfo << 1;
	/** 
 The professional-information fields of contact.
	*/
	public static final int ProfessionalInfo = NameInfo << 2;
	/** 
 The fields of all contact physical addresses.
	*/
	public static final int PhysicalAddresses = NameInfo << 3;
	/** 
 The fields of all contact telephones (phones, faxes, telexes, etc.).
	*/
	public static final int Telephones = NameInfo << 4;
	/** 
 The fields of all contact electronic address.
	*/
	public static final int ElectronicAddresses = NameInfo << 5;
	/** 
 The date-time fields of contact.
	*/
	public static final int Events = NameInfo << 6;
	/** 
 Other fields of contact.
	*/
	public static final int OtherFields = NameInfo << 7;
	/** 
 All existing fields of contact.
	*/
	public static final int AllExisting = NameInfo << 8;
	/** Register the enum 
	*/
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ContactFieldsSet.class, Integer.class) {
			{
								addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 128L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
}

		});
	}
}
