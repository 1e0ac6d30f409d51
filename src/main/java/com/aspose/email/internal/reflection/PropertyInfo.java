package com.aspose.email.internal.reflection;

import java.lang.reflect.Method;

/** A property read by its public getter, as .NET's PropertyInfo. */
public class PropertyInfo
{
	private final Method getter;

	public PropertyInfo(Method getter)
	{
		this.getter = getter;
	}

	/** The value of the property of the target (null for a static property). */
	public Object getValue(Object target)
	{
		// A getter takes no arguments, so the argument array is empty.
		return MethodInfo.call(getter, target, new Object[0]);
	}
}
