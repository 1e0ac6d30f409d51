package com.aspose.email.internal.types;

/** typeof(T): the class itself, as the enum helpers take it. */
public final class TypeResolver
{
	private TypeResolver()
	{
	}

	/**
	 * Returns the class exactly as given; a null class gives null.
	 */
	public static Class<?> getType(Class<?> type)
	{
		return type;
	}
}
