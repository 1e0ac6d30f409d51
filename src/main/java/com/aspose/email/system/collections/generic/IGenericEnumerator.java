package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;

/**
 * Adds dispose from IDisposable; the Dictionary and List enumerators hold nothing to release.
 */
public interface IGenericEnumerator<T> extends com.aspose.email.system.collections.IEnumerator<T>, IDisposable
{
	/** Sets the enumerator back before the first element. */
	void reset();
}
