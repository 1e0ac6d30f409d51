/*
 * Builds the one-line text form of a vCard property, as the base class does, but also writes the
 * value location. It starts from the name and appends these in order: the group unchanged, the
 * location, each non-empty parameter, an encoding marker and a non-ASCII charset name. It then
 * adds ':' and the raw value, plus a trailing segment unless the name matches a fixed string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.AsciiTextEncoding;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.EnumExtensions;

/** 
 vCard property whose string representation also includes the value location.
 
*/
class ExtendedVCardProperty extends VCardProperty
{
	@Override
	public String toString()
	{
		TextBuilder result = new TextBuilder(getName());

		if (!StringHelper.isNullOrEmpty(getGroup()))
		{
			result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { getGroup() });
		}

        // Only a defined, non-zero location is written, so 0 and undefined values add nothing.
        if (com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardValueLocation.class), getLocation()) && getLocation() != 0)
        {
			result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { EnumExtensions.toString(VCardValueLocation.class, getLocation()) });
		}

		if (getValues() != null)
		{
			for (String value : getValues())
			{
				if (!StringHelper.isNullOrEmpty(value))
				{
					result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { value });
				}
			}
		}

		// Only encoding types 0 and 1 add a marker; -1, the constructor's unset default, adds
		// none.
		switch (getEncodingType())
		{
			case 0:
				result.append(ByteStrings.decode(new byte[] {}));
				break;
			case 1:
				result.append(ByteStrings.decode(new byte[] {}));
				break;
		}

		// getCharset falls back to UTF-8 when no charset is stored, so an unset charset is written
		// under UTF-8's name; only ASCII is omitted.
		if (getCharset() != null && !TypeCast.is(getCharset(), AsciiTextEncoding.class))
		{
			result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { getCharset().getName() });
		}

        result.append(":");
        result.append(getRawValue());

        String nameStr = getName();
        // A null name becomes empty so the comparison below still runs.
        if (nameStr == null)
        {
            nameStr = "";
        }

        if (StringHelper.equals(nameStr, ByteStrings.decode(new byte[] {}), (short)5) == false)
		{
			result.append(ByteStrings.decode(new byte[] {}));
		}

		return result.toString();
	}
}
