package com.aspose.email.internal.reflection;

import java.lang.reflect.Field;

/** A public field, as .NET's FieldInfo. */
public class FieldInfo
{
	private final Field field;

	public FieldInfo(Field field)
	{
		this.field = field;
	}

	public String getName()
	{
		return field.getName();
	}

	/** The value of the field of the target (null for a static field); the index is not used. */
	public Object getValue(Object target, Object index)
	{
		try
		{
			// A static field ignores the target.
			return field.get(target);
		}
		catch (IllegalAccessException e)
		{
			// Access failures leave as an unchecked exception, keeping the message and cause.
			throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
		}
	}
}
