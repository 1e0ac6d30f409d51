package com.aspose.email.system;

/**
 * A delegate that says whether a value meets a condition.
 */
public abstract class Predicate<T> extends MulticastDelegate
{
	/**
	 * Predicates compare as delegates do: by identity or delegate id.
	 */
	public abstract boolean invoke(T obj);
}
