/*
 * Reads the command at a CommandBuffer's current position: current.commandIndex selects the
 * Command and current.charOffset indexes the shared chars array. Copy commands (kind 0xC0000000)
 * describe their chars through the argument and CommandBuffer helpers, while other kinds read them
 * straight from the buffer. Copies made by copyTo, duplicate or clone share the same
 * CommandBuffer, so reading through one moves the position for all of them. equals compares only
 * that shared buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Cursor2 extends Struct
{

	private CommandBuffer state;

	/**
	 * Leaves state null, so every getter fails until copyTo gives the cursor a buffer.
	 */
	public Cursor2()
	{
	}

	Cursor2(CommandBuffer state)
	{
		this.state = state;
	}

	public final long getValue()
	{
		return state.commands[state.current.commandIndex].getValue();
	}

	public final boolean isLiteral()
	{
		return state.commands[state.current.commandIndex].getKind() == 0x80000000L;
	}

	public final boolean isCopy()
	{
		return state.commands[state.current.commandIndex].getKind() == 0xC0000000L;
	}

	public final char[] getBuffer()
	{
		return state.chars;
	}

	public final int getOffset()
	{
		return state.current.charOffset;
	}

	public final int getLength()
	{
		return state.commands[state.current.commandIndex].getLength();
	}

	public final int getArgument()
	{
		return state.commands[state.current.commandIndex].getArgument();
	}

	public final long getDistance()
	{
		return state.commands[state.current.commandIndex].getDistance();
	}

	public final int getCurrentArgument()
	{
		return getArgument();
	}

	public final int getValueInt()
	{
		if (isLiteral())
		{
			return getLength();
		}
		else if (!isCopy())
		{

			return 0;
		}
		else
		{
			return CommandBuffer.copyLength(getCurrentArgument());
		}
	}

	public final char getFirstChar()
	{
		if (!isCopy())
		{
			return getBuffer()[getOffset()];
		}
		else
		{
			return CommandBuffer.copyFirstChar(getCurrentArgument());
		}
	}

	public final char getLastChar()
	{
		if (!isCopy())
		{
			return getBuffer()[getOffset() + getLength() - 1];
		}
		else
		{
			return CommandBuffer.copyLastChar(getCurrentArgument());
		}
	}

	public final boolean isSmall()
	{
		// The bound is inclusive.
		return getValue() <= 536870912L;
	}

	public final int readInto(char[] buffer, int offset, int count)
	{
		// The one-element array lets read hand back a new Position. assign then copies it into
		// current, which also works when read changed current in place.
		CommandBuffer.Position[] _cursors = new CommandBuffer.Position[] {state.current};
		int length = state.read(_cursors, buffer, offset, count);
		_cursors[0].assign(state.current);

		// readCount grows by the returned length, not by count.
		state.current.readCount += length;
		return length;
	}

	public void copyTo(Cursor2 target)
	{
		target.state = this.state;
	}

	public Cursor2 duplicate()
	{
		Cursor2 copy = new Cursor2();
		copyTo(copy);

		return copy;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameState(Cursor2 other)
	{
		return ObjectHelper.areEqual(other.state, this.state);
	}

	@Override
	public int hashCode()
	{
		final int i = 31;
		int result = 1;
		result = i * result + ((this.state == null) ? 0 : this.state.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{

		assert obj != null;

		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof Cursor2))
		{
			return false;
		}

		return sameState((Cursor2) obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Cursor2) target);
	}

}
