/*
 * Helpers over property type codes: take the low 16 bits of a tag as its type, mask a type to its
 * low 12 bits to get the element type of a list type, and give the per-value size in bytes of each
 * known type.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyTypeUtil
{
	public static int getTypeFromLong(long tag)
	{
		return (int) (tag & 0x0000FFFF);
	}

	/**
	 * Example: 4099 & 0xFFF = 3, so each element of a type 4099 list is written as type 3.
	 */
	public static int getIdFromTag(int propertyType)
	{
		return propertyType & 0xFFF;
	}

	public static int getTypeSize(int type)
	{
		switch (type)
		{
			case 2:
			case 4098:
				return 2;

			case 3:
			case 4:
			case 10:
			case 13:
			case 4099:
			case 4100:
				return 4;

			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4160:
				return 8;

			case 11:
				return 1;

			case 30:
			case 31:
			case 258:
			case 4126:
			case 4127:
				return 4;

			case 72:
			case 4168:
				return 16;

			case 4354:
				return 8;

			// Codes outside the listed cases throw, so callers such as writeHeader fail on unknown
			// list types.
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
	}
}
