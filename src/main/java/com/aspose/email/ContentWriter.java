/*
 * Drives a FormatOutput from events pulled off a BufferedCharSource, one event per pump call.
 * Construction starts the output and opens a root with one entry. Later pumps handle event 1 by
 * flushing and finishing, event 2 by emitting token-buffer directives, and event 3 by switching
 * the output's encoding to the buffer's code page. Once the base builder reports finished, pumping
 * instead asks the output whether it can continue and, if so, processes it.
 */
package com.aspose.email;

class ContentWriter extends ExpressionBuilder
{
	protected BufferedCharSource source;
	protected boolean finished2;
	private final FormatOutput output;

	public ContentWriter(BufferedCharSource source, FormatOutput output)
	{
		this.source = source;
		this.output = output;
		this.output.start(super.getContext(), 0, null);

		super.beginRoot();
		super.addEntry((byte)6, false);
		super.currentEntry().setProperty((byte)9, 21, new Measurement((short)2, 10));
	}

	@Override
	public boolean checkDone()
	{
		// One pump step runs before the state is read, so repeated calls keep advancing the
		// source.
		pump();

		return finished2 && !super.isFinished();
	}

	private boolean reset()
	{
		// The finished flag is cleared only when process reports success.
		if (output.process())
		{
			super.setFinished(false);
			return true;
		}

		return false;
	}

	private void applyDirectives(TokenBuffer acceptor)
	{
		CommandBuffer.ItemEnumerator iter = acceptor.getState().getItems().getEnumerator();
		while (iter.moveNext())
		{
			Cursor2 item = iter.current().getCursor();

			// The distance is compared as an unsigned 32-bit value. Items at any other distance
			// are skipped, as are values the switch below does not list.
			if ((item.getDistance() & 0xFFFFFFFFL) != 0x1000000)
			{
				continue;
			}

			switch ((int)item.getValue())
			{
				case 268435456:
					// This case emits the constant 1 rather than the item's value.
					super.emitInt(1);
					break;
				case 134217728:
				case 536870912:
					super.emitShort(item.getValueInt());
					break;
				case 402653184:
					super.emitLong(item.getValueInt());
					break;
				case 671088640:
					super.emitByte(item.getValueInt());
					break;
				case 0:
				case 805306368:
					super.emitChars(item.getBuffer(), item.getOffset(), item.getLength());
					break;
			}
		}
	}

	private void syncEntry(int acceptorId)
	{
		switch (acceptorId)
		{
			case 1:
				{
					super.flushPending();
					super.finish();

					// This is set after finish, so that pump stops pulling events from the source.
					finished2 = true;
					break;
				}
			case 2:
				{
					TokenBuffer acceptor = source.getTokenBuffer();
					applyDirectives(acceptor);
					break;
				}
			case 3:
				{
					// Without encoding support, the code page is never read.
					if (!output.acceptsEncoding())
					{
						break;
					}

					int codepage = source.getTokenBuffer().getCodePage();

					output.beginFormat(CodePageInfo.getEncodingByCodePage(codepage));
					break;
				}
		}
	}

	@Override
	public void pump()
	{
		if (super.isFinished())
		{
			if (removeTop())
			{
				reset();
			}
		}
		else if (!finished2)
		{
			int acceptorId = source.nextEvent();
			// Zero means no event and is ignored.
			if (acceptorId != 0)
			{
				syncEntry(acceptorId);
			}
		}
	}

	private boolean removeTop()
	{
		return output.canContinue();
	}
}
