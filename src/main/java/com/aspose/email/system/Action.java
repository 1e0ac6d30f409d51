package com.aspose.email.system;

/**
 * A delegate that takes one argument and returns nothing.
 */
public abstract class Action<T> extends MulticastDelegate
{
	/**
	 * Called with the single argument. Subclasses supply the body.
	 */
	public abstract void invoke(T obj);
}
