/*
 * Converts an object to a boolean. A Boolean is unboxed; a String is true only when it matches one
 * of two fixed strings, ignoring case under the culture from CodePageFactory; any other type gives
 * false.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;

class ObjectBooleanConverter
{
	private static final Object lock = new Object();

	public static boolean toBoolean(Object obj)
	{
		if (TypeCast.isInstanceOf(obj, Boolean.class))
		{
			return TypeCast.unbox(obj, boolean.class);
		}

		if (TypeCast.isInstanceOf(obj, String.class))
		{
			String text = (String)obj;

			if (StringHelper.compare(text, ByteStrings.decode(new byte[]{}), true, CodePageFactory.getCulture()) == 0)
			{
				return true;
			}

			if (StringHelper.compare(text, ByteStrings.decode(new byte[]{}), true, CodePageFactory.getCulture()) == 0)
			{
				return true;
			}

			return false;
		}

		return false;
	}
}
