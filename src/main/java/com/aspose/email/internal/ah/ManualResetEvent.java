package com.aspose.email.internal.ah;

import com.aspose.email.system.threading.WaitHandle;

/** A wait handle that stays signaled until it is reset, as System.Threading.ManualResetEvent. */
public class ManualResetEvent extends WaitHandle
{
	public ManualResetEvent(boolean initialState)
	{
		// The state changes only through setSignaled.
		setSignaled(initialState);
	}

	public boolean set()
	{
		setSignaled(true);
		// Like reset, this always returns true.
		return true;
	}

	public boolean reset()
	{
		setSignaled(false);
		return true;
	}
}
