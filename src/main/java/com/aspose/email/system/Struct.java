package com.aspose.email.system;

/**
 * Base of the value types: a copy is made with Clone, and CloneTo copies the value into another instance.
 */
public abstract class Struct<T> implements Cloneable
{
	/** Copies every instance field of this value into the target. */
	public void CloneTo(T that)
	{
		// Every class level below Struct is copied, subclass fields included.
		for (Class<?> c = getClass(); c != null && c != Struct.class; c = c.getSuperclass())
		{
			for (java.lang.reflect.Field f : c.getDeclaredFields())
			{
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					continue;
				try
				{
					f.setAccessible(true);
					// This is a shallow copy: reference fields end up shared by both instances.
					f.set(that, f.get(this));
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Returns a copy of this value. */
	@SuppressWarnings("unchecked")
	public T Clone()
	{
		try
		{
			// Object.clone is shallow as well, so types with mutable fields override Clone.
			return (T) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Object clone()
	{
		return Clone();
	}
}
