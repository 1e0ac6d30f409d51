package com.aspose.email.internal.n;

/** Something that is closed when done with. */
public interface CloseableResource
{
	/**
	 * Called when the caller is finished with the object.
	 */
	void close();
}
