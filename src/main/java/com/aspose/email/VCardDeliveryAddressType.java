package com.aspose.email;

/**
 * Represents the type of the address as a combination of flags.
 */
public final class VCardDeliveryAddressType extends
	com.aspose.email.system.Enum
{
	/** No special type of the address.
	*/
	public static final int None = 0x0000000;
	/** Indicates a postal delivery address.
	*/
	public static final int POSTAL = 0x0000001;
	/** Indicates the preferred attribute of a property.
	*/
	public static final int PREF = 0x0000002;
	/** Indicates a domestic delivery address.
	*/
	public static final int DOM = 0x0000004;
	/** Indicates a parcel delivery address.
	*/
	public static final int PARCEL = 0x0000008;
	/** Indicates a delivery address for a residence.
	*/
	public static final int HOME = 0x0000010;
	/** Indicates a delivery address for a place of work.
	*/
	public static final int WORK = 0x0000020;
	/** Indicates an international delivery address.
	*/
	public static final int INTL = 0x0000040;

	static
	{
		register(new FlaggedEnum(VCardDeliveryAddressType.class, Integer.class)
		{
			{
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000000L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000001L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000002L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000004L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000008L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000010L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000020L);
				addConstant(
					ByteStrings.decode(new byte[]{}),
					0x0000040L);
			}
		});
	}
}
