package com.aspose.email.system.collections;

/**
 * A java Iterator with a reset back to the start.
 */
public interface IEnumerator<T> extends java.util.Iterator<T>
{
	/** Sets the enumerator back before the first element. */
	void reset();
}
