package com.aspose.email.internal.b;

/** The type of an object, under the short names some callers use: a is ObjectTypes.getType. */
public final class zaf
{
	private zaf()
	{
	}

	public static EnumType a(Object value)
	{
		return ObjectTypes.getType(value);
	}
}
