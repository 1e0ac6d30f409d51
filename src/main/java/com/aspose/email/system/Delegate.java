package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Base of the delegates. Two delegates are equal when they are the same object, or when both
 * give the same non-null delegate id.
 */
public abstract class Delegate
{
	/** An id that makes different instances count as the same delegate; null by default. */
	public String getDelegateId()
	{
		return null;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// The classes must match exactly, so a subclass instance never equals its base.
		if (!(obj instanceof Delegate) || obj.getClass() != getClass())
			return false;
		String id = getDelegateId();
		// Without an id, two distinct instances are never equal.
		return id != null && id.equals(((Delegate) obj).getDelegateId());
	}

	@Override
	public int hashCode()
	{
		String id = getDelegateId();
		// The hash follows equals: the id hash when there is an id, the identity hash otherwise.
		return id != null ? id.hashCode() : System.identityHashCode(this);
	}

	/** The delegates this one calls, in order: itself for a single delegate. */
	public Delegate[] getInvocationList()
	{
		return new Delegate[] { this };
	}

	/** A delegate that calls a and then b; either may be null. */
	public static Delegate combine(Delegate a, Delegate b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		// Only two EventHandlers combine; any other pairing throws.
		if (a instanceof EventHandler && b instanceof EventHandler)
			return EventHandler.combined(concat(a.getInvocationList(), b.getInvocationList()));
		throw new ArgumentException("Delegates must be of the same type.");
	}

	/** The delegate a without the last occurrence of the invocation list of b. */
	public static Delegate remove(Delegate a, Delegate b)
	{
		if (a == null || b == null)
			return a;
		Delegate[] source = a.getInvocationList();
		Delegate[] value = b.getInvocationList();
		// The search runs from the end so the last occurrence goes: removing [x] from [x, y, x]
		// leaves [x, y].
		for (int i = source.length - value.length; i >= 0; i--)
		{
			boolean match = true;
			for (int j = 0; j < value.length && match; j++)
				match = source[i + j].equals(value[j]);
			if (match)
			{
				Delegate[] rest = new Delegate[source.length - value.length];
				System.arraycopy(source, 0, rest, 0, i);
				System.arraycopy(source, i + value.length, rest, i, source.length - i - value.length);
				// Nothing left gives null, and one left gives that delegate itself, not a wrapper.
				if (rest.length == 0)
					return null;
				if (rest.length == 1)
					return rest[0];
				return EventHandler.combined(rest);
			}
		}
		// When there is no match, a is returned unchanged.
		return a;
	}

	private static Delegate[] concat(Delegate[] a, Delegate[] b)
	{
		Delegate[] result = new Delegate[a.length + b.length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}
}
