/*
 * Walks a copied list of byte chunks one page at a time, exposing single bytes, runs of whitespace
 * with embedded parenthesised segments, and character-class blocks. Every read works on the
 * current page's `data` between `pos` and `end` and calls `loadNextChunk` when it reaches the end.
 * A token or segment can therefore span several pages, and its pieces are appended to the output
 * list one page at a time.
 */
package com.aspose.email;

class ChunkedByteReader
{
	private static final ByteChunk SPACE = new ByteChunk(" ");

	private ByteChunkList pages;
	private int pageIndex;
	private byte[] data;
	private int start;
	private int end;
	private int pos;
	
	ChunkedByteReader()
	{
		this.pages = new ByteChunkList();
	}
	
	ChunkedByteReader(ByteChunkList data)
	{
		// The reader takes its own copy of the list, so the caller can keep changing the original.
		this.pages = data.copy(false);
		this.pageIndex = 0;
		this.data = null;
		this.start = 0;
		this.end = 0;
		this.pos = 0;
		this.loadNextChunk();
	}
	
	/**
	 * Returns 0 once every page is consumed, so a real zero byte and the end of input look the
	 * same.
	 */
	final byte readByte()
	{
		if (this.pos == this.end)
		{
			if (!this.loadNextChunk())
			{
				return 0;
			}
		}
		return this.data[this.pos++];
	}
	
	/**
	 * Steps back only within the current page, so it is valid only right after a byte was read
	 * from that page.
	 */
	final void unreadByte()
	{
		this.pos--;
	}
	
	// Reads a parenthesised segment that starts at the current '('; the scanner tracks the nesting depth.
	final void readSegment(boolean keep, ByteChunkList out, boolean excludeDelimiters)
	{
		// Depth starts at 1 because the opening '(' is consumed before scanning; the scanner
		// reports depth 0 once the matching ')' is passed.
		int depth = 1;
		int trim = 0;
		if (keep && !excludeDelimiters)
		{
			out.appendMerged(new ByteChunk(this.data, this.pos, 1));
		}
		this.pos++;
		do
		{
			int[] value = new int[] {depth};
			int count = HeaderByteScanner.scanParenthesized(this.data, this.pos, this.end - this.pos, true, value);
			depth = value[0];
			if (count != 0)
			{
				if (keep)
				{
					if (depth == 0 && excludeDelimiters)
					{
						// Drops the closing ')' from the last piece when delimiters are excluded,
						// just as the opening one is skipped above.
						trim = 1;
					}
					out.appendMerged(new ByteChunk(this.data, this.pos, count - trim));
				}
				this.pos += count;
				if (depth == 0)
				{
					return;
				}
			}
			if (this.pos == this.end)
			{
				// Running out of pages before depth reaches 0 ends the segment unclosed without
				// reporting it.
				if (!this.loadNextChunk())
				{
					return;
				}
			}
			// 14 (SO) and 27 (ESC) start a shifted byte sequence
			else if (this.data[this.pos] == 14 || this.data[this.pos] == 27)
			{
				this.readSpecial(keep, out);
			}
		}
		while (true);
	}
	
	private void readSpecial(boolean keep, ByteChunkList out)
	{
		// The shifted run is passed on as one chunk tagged with its own flag rather than scanned
		// for parentheses.
		int count = HeaderByteScanner.scanShiftSequence(this.data, this.pos, this.end - this.pos);
		if (keep)
		{
			out.appendMerged(new ByteChunk(this.data, this.pos, count, 536870912L));
		}
		this.pos += count;
	}
	
	final boolean loadNextChunk()
	{
		IntPair pair = new IntPair();
		// Past the last page all cursors are zeroed and `data` becomes null, so callers must check
		// the return value before indexing.
		if (this.pageIndex >= this.pages.count())
		{
			this.data = null;
			this.start = 0;
			this.pos = 0;
			this.end = 0;
			return false;
		}
		this.data = this.pages.elementAt(this.pageIndex).writeTo(pair);
		this.start = pair.getFirst();
		this.pos = this.start;
		this.end = this.start + pair.getSecond();
		this.pageIndex++;
		return true;
	}
	
	/**
	 * Alternates between whitespace runs and parenthesised segments until another byte or the end
	 * of input is reached, leaving `pos` on that byte.
	 */
	final void readTokens(boolean keep, ByteChunkList out)
	{
	    do
		{
			int token = HeaderByteScanner.scanWhitespace(this.data, this.pos, this.end - this.pos);
			if (keep && token != 0)
			{
				out.appendMerged(new ByteChunk(this.data, this.pos, token));
			}
			this.pos += token;
			if (this.pos == this.end)
			{
				if (!this.loadNextChunk())
				{
					return;
				}
			}
			// '(' starts a parenthesised segment
			else if (this.data[this.pos] == 40)
			{
				this.readSegment(keep, out, false);
			}
			else
			{
				return;
			}
		}
		while (true);
	}
	
	/**
	 * Returns an empty chunk both at end of input and when the next byte is outside the class, so
	 * neither case advances the reader.
	 */
	final ByteChunk readBlock()
	{
		if (this.pos == this.end)
		{
			if (!this.loadNextChunk())
			{
				return new ByteChunk();
			}
		}
		int block = HeaderByteScanner.scanCharClass((short) 1024, this.data, this.pos, this.end - this.pos);
		if (block == 0)
		{
			return new ByteChunk();
		}
		int start = this.pos;
		this.pos += block;
		return new ByteChunk(this.data, start, block);
	}
}
