package com.aspose.email.internal.n;

/** Something written to that is flushed, and closed when done with. */
public interface FlushableResource
{
	/**
	 * Pushes out what has been written; close comes after it.
	 */
	void flush();

	void close();
}
