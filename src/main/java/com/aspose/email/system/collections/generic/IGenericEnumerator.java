package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;

public interface IGenericEnumerator<T> extends java.util.Iterator<T>, IDisposable
{
	/** Sets the enumerator back before the first element. */
	void reset();
}
