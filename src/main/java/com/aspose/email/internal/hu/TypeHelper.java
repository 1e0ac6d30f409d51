package com.aspose.email.internal.hu;

/** The runtime type of an object, named as System.Type names it. */
public final class TypeHelper
{
	private final Class<?> type;

	private TypeHelper(Class<?> type)
	{
		this.type = type;
	}

	public static TypeHelper getType(Object value)
	{
		// A null value throws NullPointerException.
		return new TypeHelper(value.getClass());
	}

	public static TypeHelper of(Object value)
	{
		return getType(value);
	}

	public static <T> Class<T> typeOf(Class<T> type)
	{
		return type;
	}

	public static <T> T castAs(Object value, Class<T> type)
	{
		return TypeCast.as(value, type);
	}

	public static <T> T coalesce(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	/** The simple name. */
	public String getName()
	{
		// An anonymous class has an empty simple name.
		return this.type.getSimpleName();
	}

	/** The name with its package; a nested type is joined to its enclosing type by '+'. */
	public String getFullName()
	{
		// Example: a.b.Outer$Inner becomes a.b.Outer+Inner. A '$' inside a declared name is
		// replaced as well.
		return this.type.getName().replace('$', '+');
	}

	public String getMessage()
	{
		return getFullName();
	}

	@Override
	public String toString()
	{
		return getFullName();
	}
}
