package com.aspose.email.internal.b;

/** The type of an object, as .NET's GetType(). */
public final class ObjectTypes
{
	private ObjectTypes()
	{
	}

	public static EnumType getType(Object value)
	{
		// Uses the runtime class; a null value throws NullPointerException.
		return new EnumType(value.getClass());
	}
}
