/*
 * Counts holders starting at one. The release that brings the count to zero calls onReleased.
 */
package com.aspose.email;

abstract class RefCounted
{
	protected RefCounted()
	{
	}

	public final void acquire()
	{
		this.refCount++;
	}

	protected void onReleased()
	{
	}

	public final void release()
	{
		this.refCount--;
		if (this.refCount == 0L)
		{
			this.onReleased();
		}
	}

	private long refCount = 1L;
}
