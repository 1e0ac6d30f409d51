package com.aspose.email.internal.hu;

/** The "as" cast under the short name some callers use: a is TypeCast.as. */
public final class zb
{
	private zb()
	{
	}

	public static <T> T a(Object value, Class<T> type)
	{
		return TypeCast.as(value, type);
	}
}
