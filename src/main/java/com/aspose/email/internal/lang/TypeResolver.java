package com.aspose.email.internal.lang;

import com.aspose.email.internal.b.EnumType;

/** The type of an object, as .NET's GetType(); null has none. */
public final class TypeResolver
{
	private TypeResolver()
	{
	}

	public static EnumType getType(Object value)
	{
		// Makes a new EnumType on each call, for the runtime class rather than the declared type.
		return value == null ? null : new EnumType(value.getClass());
	}
}
