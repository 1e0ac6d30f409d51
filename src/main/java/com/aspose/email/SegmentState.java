/*
 * Mutable holder for a start index, an end index and an active flag, each with a getter and
 * setter; these default to zero and false.
 */
package com.aspose.email;

final class SegmentState
{
	private int _start;

	private int _end;

	private boolean _active;

	public final int getStart()
	{
		return _start;
	}

	public final void setStart(int value)
	{
		_start = value;
	}

	public final int getEnd()
	{
		return _end;
	}

	public final void setEnd(int value)
	{
		_end = value;
	}

	public final boolean isActive()
	{
		return _active;
	}

	public final void setActive(boolean value)
	{
		_active = value;
	}
}
