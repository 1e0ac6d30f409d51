/*
 * Reads one fixed system property and returns a fixed fallback when it is unset or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class SystemPropertyHelper
{
	public static String getPropertyOrDefault()
	{
		String value;
		value = System.getProperty(ByteStrings.decode(new byte[]{}));
		return StringHelper.isNullOrEmpty(value) ? ByteStrings.decode(new byte[]{}) : value;
	}

}
