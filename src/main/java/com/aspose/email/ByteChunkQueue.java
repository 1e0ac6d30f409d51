/*
 * A first-in, first-out byte buffer built from a singly linked list of chunks. A writer calls
 * reserveWrite to get a buffer and an index with room for at least the requested bytes, fills that
 * buffer, then calls commitWrite with the count it actually wrote. A reader either copies bytes
 * out with read, or looks at the head chunk through peekRead and consumes bytes with skip.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.system.Array;

// Chunks emptied by reads are kept on a free list and reused for later writes.
class ByteChunkQueue
{
	private ByteChunk freeList;

	private ByteChunk head;

	private ByteChunk tail;

	/**
	 * Total unread bytes across all chunks; commitWrite raises it, and read and skip lower it.
	 */
	private int length;

	/**
	 * A chunk taken from the free list may be smaller than minimumCapacity; its count is zero, so
	 * the reserve call that follows resets its offset and regrows it.
	 */
	private void addChunk(int minimumCapacity)
	{
		ByteChunk chunk = freeList;
		if (chunk != null)
		{
			freeList = chunk.getNext();
			chunk.setNext(null);
		}
		else
		{
			chunk = new ByteChunk(minimumCapacity);
		}
		if (tail != null)
			tail.setNext(chunk);
		else
			head = chunk;
		tail = chunk;
	}

	/**
	 * Needs a prior reserveWrite, because it advances the tail chunk that reserveWrite picked.
	 */
	public final void commitWrite(int n)
	{
		tail.append(n);
		length += n;
	}

	public final void reserveWrite(int minimumLength, byte[][] dataOut, int[] indexOut)
	{
		// When the tail cannot fit minimumLength even after compaction, a chunk is appended; that
		// chunk is empty and sized for the request, so the second reserve succeeds.
		if (tail == null || !(tail.reserve(minimumLength, dataOut, indexOut)))
		{
			addChunk(minimumLength);
			tail.reserve(minimumLength, dataOut, indexOut);
		}
	}

	/**
	 * Covers only the head chunk, so skip must not be given more bytes than the count reported
	 * here.
	 */
	public final void peekRead(byte[][] dataOut, int[] indexOut, int[] countOut)
	{
		head.peek(dataOut, indexOut, countOut);
	}

	/**
	 * Copies across chunk boundaries and stops early once the queue drains, so the result can be
	 * below count.
	 */
	public final int read(byte[] buffer, int index, int count)
	{
		int read = 0;
		while (count != 0)
		{
			int r = head.readInto(buffer, index, count);
			index += r;
			count -= r;
			read += r;
			length -= r;
			if (head.getCount() == 0)
			{
				ByteChunk chunk = head;
				head = head.getNext();
				if (head == null)
					tail = null;
				chunk.setNext(freeList);
				freeList = chunk;
			}
			if (count == 0 || head == null)
				return read;
		}
		return read;
	}

	public final void skip(int count)
	{
		head.skip(count);
		length -= count;
		if (head.getCount() == 0)
		{
			ByteChunk chunk = head;
			head = head.getNext();
			if (head == null)
				tail = null;
			chunk.setNext(freeList);
			freeList = chunk;
		}
	}

	/**
	 * Every chunk moves to the free list instead of being dropped.
	 */
	public final void clear()
	{
		while (head != null)
		{
			head.reset();
			ByteChunk chunk = head;
			head = head.getNext();
			if (head == null)
				tail = null;
			chunk.setNext(freeList);
			freeList = chunk;
		}
		length = 0;
	}

	public final int getLength()
	{
		return length;
	}


	static class ByteChunk
	{
		private ByteChunk next;

		private byte[] data;

		private int offset;

		private int count;

		public ByteChunk(int minimumCapacity)
		{
			allocate(minimumCapacity);
		}

		/**
		 * Capacity is at least 2048 and twice the request, rounded up to a multiple of 1024: a
		 * request of 3000 gives (6000+1023)/1024*1024 = 6144.
		 */
		private void allocate(int minimumCapacity)
		{
			if (minimumCapacity < 2048)
				minimumCapacity = 2048;
			data = new byte[(2 * minimumCapacity + 1023) / 1024 * 1024];
		}

		public final void append(int n)
		{
			count += n;
		}

		/**
		 * Unread bytes occupy data[offset, offset+count); new writes go directly after them.
		 */
		public final boolean reserve(int minimumLength, byte[][] dataOut, int[] indexOut)
		{
			if (count == 0)
			{
				offset = 0;
				if (data.length < minimumLength)
					allocate(minimumLength);
			}
			if (data.length - (offset + count) >= minimumLength)
			{
				dataOut[0] = data;
				indexOut[0] = offset + count;
				return true;
			}
			else if (count < 64 && data.length - count >= minimumLength)
			{
				// Small remainders are shifted to the front to free space at the end. For example,
				// with length 4096, offset 4000, count 50 and a request of 100, only 46 bytes are
				// left at the end, so the 50 bytes move to index 0 and writing starts at 50.
				ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(data), 0, count);
				offset = 0;
				dataOut[0] = data;
				indexOut[0] = offset + count;
				return true;
			}
			else
			{
				dataOut[0] = null;
				indexOut[0] = 0;
				return false;
			}
		}

		public final void peek(byte[][] dataOut, int[] indexOut, int[] countOut)
		{
			dataOut[0] = data;
			indexOut[0] = offset;
			countOut[0] = count;
		}

		public final int readInto(byte[] buffer, int index, int count)
		{
			int n = IntMath.min(count, this.count);
			ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(buffer), index, n);
			this.count -= n;
			offset += n;
			return n;
		}

		public final void skip(int count)
		{
			offset += count;
			this.count -= count;
		}

		public final void reset()
		{
			count = 0;
		}

		public final int getCount()
		{
			return count;
		}

		public final ByteChunk getNext()
		{
			return next;
		}

		public final void setNext(ByteChunk value)
		{
			next = value;
		}
	}
}
