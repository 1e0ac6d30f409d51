package com.aspose.email.internal.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A public method, as .NET's MethodInfo. */
public class MethodInfo
{
	private final Method method;

	public MethodInfo(Method method)
	{
		this.method = method;
	}

	public String getName()
	{
		return method.getName();
	}

	/** Calls the method on the target (null for a static method); what it throws is thrown on. */
	public Object invoke(Object target, Object[] arguments)
	{
		return call(method, target, arguments);
	}

	/**
	 * Shared with PropertyInfo, so getters and methods report failures the same way.
	 */
	static Object call(Method method, Object target, Object[] arguments)
	{
		try
		{
			return method.invoke(target, arguments);
		}
		catch (IllegalAccessException e)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
		}
		catch (InvocationTargetException e)
		{
			// What the method itself threw is rethrown unwrapped, as if called directly; only a
			// checked exception is wrapped, keeping its message.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new com.aspose.email.system.exceptions.InvalidOperationException(cause.getMessage(), cause);
		}
	}
}
