/*
 * Keeps a seekable read-write byte stream in memory as a list of equal-sized byte arrays, adding
 * whole blocks when a write or setLength needs room, so bytes already stored are never moved. The
 * byte at offset p lives in block p / blockSize at index p % blockSize. Position and length are
 * kept apart: read stops at length, write moves length up when it ends past it, and the position
 * may sit beyond length.
 */
package com.aspose.email.internal.n;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;
import java.util.ArrayList;

/**
 * A stream in memory held in blocks of a fixed size, so that it grows without copying and can
 * pass 2 GB.
 */
public class BlockMemoryStream extends Stream
{
	/**
	 * Positive, as the constructor checks; it is the divisor that maps a position to its block and
	 * its offset inside it.
	 */
	private final int blockSize;
	/**
	 * Capacity is blocks.size() * blockSize and is at least length; blocks are only ever added,
	 * even when setLength shrinks the stream.
	 */
	private final ArrayList<byte[]> blocks = new ArrayList<byte[]>();
	private long length;
	private long position;

	public BlockMemoryStream(int blockSize)
	{
		if (blockSize <= 0)
		{
			throw new ArgumentOutOfRangeException("blockSize");
		}
		this.blockSize = blockSize;
	}

	@Override
	public boolean canRead()
	{
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return true;
	}

	@Override
	public long getLength()
	{
		return length;
	}

	@Override
	public void setLength(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		if (value < length)
		{
			// clear what is cut off, so that growing again reads zeros
			long p = value;
			while (p < length)
			{
				// With blockSize 4, length 10 and value 5, this zeroes bytes 1..3 of block 1, then
				// bytes 0..1 of block 2, and stops at p = 10.
				byte[] block = blocks.get((int) (p / blockSize));
				int from = (int) (p % blockSize);
				int n = (int) Math.min(blockSize - from, length - p);
				java.util.Arrays.fill(block, from, from + n, (byte) 0);
				p += n;
			}
		}
		// When growing, the new bytes come from zeroed new blocks or from bytes cleared by an
		// earlier shrink.
		ensureCapacity(value);
		length = value;
		// Keeps a later read from starting past the new end.
		if (position > length)
		{
			position = length;
		}
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		// No upper bound: a read from past length returns 0, and a write there extends length.
		position = value;
	}

	private void ensureCapacity(long size)
	{
		// The multiplication is done in long, so capacities past the int range do not overflow;
		// for size 9 and blockSize 4 it stops at 3 blocks (12 bytes).
		while ((long) blocks.size() * blockSize < size)
		{
			blocks.add(new byte[blockSize]);
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (offset < 0 || count < 0 || offset + count > buffer.length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		}
		int done = 0;
		// Returns 0 when count is 0 or the position is at or past length.
		while (done < count && position < length)
		{
			byte[] block = blocks.get((int) (position / blockSize));
			int from = (int) (position % blockSize);
			// With blockSize 4, position 6, count 10 and length 9, the first pass copies min(2,
			// 10, 3) = 2 bytes from block 1.
			int n = (int) Math.min(Math.min(blockSize - from, count - done), length - position);
			System.arraycopy(block, from, buffer, offset + done, n);
			done += n;
			position += n;
		}
		return done;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (offset < 0 || count < 0 || offset + count > buffer.length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		}
		// Blocks are added before copying, so every blocks.get below is in range.
		ensureCapacity(position + count);
		int done = 0;
		while (done < count)
		{
			byte[] block = blocks.get((int) (position / blockSize));
			int from = (int) (position % blockSize);
			int n = Math.min(blockSize - from, count - done);
			System.arraycopy(buffer, offset + done, block, from, n);
			done += n;
			position += n;
		}
		if (position > length)
		{
			length = position;
		}
	}

	@Override
	public long seek(long offset, int origin)
	{
		// Any origin other than SEEK_BEGIN and SEEK_CURRENT is taken as relative to length; a
		// target past the end is allowed.
		long target = origin == SEEK_BEGIN ? offset : origin == SEEK_CURRENT ? position + offset : length + offset;
		if (target < 0)
		{
			throw new ArgumentException("An attempt was made to move the position before the beginning of the stream.");
		}
		position = target;
		return position;
	}

	/**
	 * Nothing to do, since every write already lands in the blocks.
	 */
	@Override
	public void flush()
	{
	}
}
