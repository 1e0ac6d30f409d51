package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** Makes an object of a class named at run time, as .NET's Activator.CreateInstance(type name). */
public final class ComObjectFactory
{
	private ComObjectFactory()
	{
	}

	public static Object createObject(String className)
	{
		try
		{
			// Needs a no-argument constructor that can be reached from here.
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// A missing class, a missing constructor and a throwing constructor all end here.
			throw new InvalidOperationException("Cannot create an object of type '" + className + "'.", e);
		}
	}
}
