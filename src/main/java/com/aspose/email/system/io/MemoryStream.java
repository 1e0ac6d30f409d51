/*
 * Keeps the stream's bytes in an array: either one it allocates and grows on demand, or a caller's
 * array in which the stream is a fixed window starting at origin. position, length and capacity
 * are absolute indexes into that array. Every public getter and setter adds or subtracts origin,
 * so callers see the window as starting at 0. Writing past the end grows an expandable array,
 * zero-fills any gap and moves length; reads copy from position up to length. Dispose only clears
 * the open flag, after which members guarded by ensureOpen throw ObjectDisposedException.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.UnauthorizedAccessException;

/**
 * A stream kept in a byte array, growable unless made over a given array.
 */
public class MemoryStream extends Stream
{
	/**
	 * The backing array. When an expandable stream grows, it is replaced by a larger copy, so an
	 * array obtained earlier from getBuffer no longer receives later writes.
	 */
	private byte[] buffer;
	/**
	 * The index of the stream's first byte in buffer; it is 0 for a stream that allocates its own
	 * array.
	 */
	private final int origin;
	/**
	 * The absolute index of the next byte to read or write. It may sit past length after seek or
	 * setPosition, and read then returns 0.
	 */
	private int position;
	/**
	 * The absolute index just past the last byte, so the stream holds length - origin bytes; it
	 * stays at or below capacity.
	 */
	private int length;
	/**
	 * The absolute index up to which the array may be used; for a fixed window it is index +
	 * count, not the array's length.
	 */
	private int capacity;
	/**
	 * expandable is true only for streams that allocate their own array; exposable decides whether
	 * getBuffer hands out the array.
	 */
	private final boolean expandable;
	private final boolean writable;
	private final boolean exposable;
	private boolean open = true;

	public MemoryStream()
	{
		this(0);
	}

	public MemoryStream(int capacity)
	{
		// Zero is accepted: the array then starts empty and grows on the first write.
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
		this.buffer = new byte[capacity];
		this.capacity = capacity;
		this.origin = 0;
		this.expandable = true;
		this.writable = true;
		this.exposable = true;
	}

	public MemoryStream(byte[] buffer)
	{
		this(buffer, true);
	}

	public MemoryStream(byte[] buffer, boolean writable)
	{
		// A null buffer passes a count of 0 here, so the full constructor, not buffer.length,
		// raises the ArgumentNullException.
		this(buffer, 0, buffer == null ? 0 : buffer.length, writable, false);
	}

	public MemoryStream(byte[] buffer, int index, int count)
	{
		this(buffer, index, count, true, false);
	}

	public MemoryStream(byte[] buffer, int index, int count, boolean writable)
	{
		this(buffer, index, count, writable, false);
	}

	public MemoryStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// index + count must fit in the array. Example: a 20-byte array with index 4 and count 10
		// gives origin 4, position 4, length and capacity 14, and getLength 10.
		checkBuffer(buffer, index, count);
		this.buffer = buffer;
		this.origin = index;
		this.position = index;
		this.length = index + count;
		this.capacity = index + count;
		this.expandable = false;
		this.writable = writable;
		this.exposable = publiclyVisible;
	}

	private void ensureOpen()
	{
		if (!open)
			throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
	}

	private void ensureWritable()
	{
		if (!writable)
			throw new NotSupportedException("Stream does not support writing.");
	}

	public boolean canRead()
	{
		return open;
	}

	public boolean canSeek()
	{
		return open;
	}

	public boolean canWrite()
	{
		return open && writable;
	}

	public long getLength()
	{
		ensureOpen();
		return length - origin;
	}

	public long getPosition()
	{
		ensureOpen();
		return position - origin;
	}

	public void setPosition(long value)
	{
		ensureOpen();
		if (value < 0)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		// The position is stored as an int index, so origin + value must stay within
		// Integer.MAX_VALUE; a value past length is allowed.
		if (value > Integer.MAX_VALUE - origin)
			throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		position = origin + (int) value;
	}

	public int getCapacity()
	{
		ensureOpen();
		return capacity - origin;
	}

	/**
	 * Only an expandable stream reallocates; a fixed one accepts only its current capacity and
	 * throws for any other value. The copy takes the first length bytes, which is the whole
	 * content because an expandable stream's origin is 0.
	 */
	public void setCapacity(int value)
	{
		ensureOpen();
		if (value < length - origin)
			throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
		if (!expandable && value != getCapacity())
			throw new NotSupportedException("Memory stream is not expandable.");
		if (expandable && value != capacity)
		{
			byte[] grown = new byte[value];
			System.arraycopy(buffer, 0, grown, 0, length);
			buffer = grown;
			capacity = value;
		}
	}

	/**
	 * Grows to at least value: the minimum is 256, or double the capacity when that is larger, and
	 * near the int limit Integer.MAX_VALUE - 8 unless value is above that. From capacity 0, value
	 * 10 gives 256; from capacity 300, value 310 gives 600. A negative value means position +
	 * count overflowed.
	 */
	private boolean ensureCapacity(int value)
	{
		if (value < 0)
			throw new IOException("Stream was too long.");
		if (value > capacity)
		{
			int grown = Math.max(value, 256);
			if (grown < capacity * 2)
				grown = capacity * 2;
			if (capacity * 2L > Integer.MAX_VALUE - 8)
				grown = Math.max(value, Integer.MAX_VALUE - 8);
			setCapacity(grown);
			return true;
		}
		return false;
	}

	public int read(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		ensureOpen();
		// With position past length the difference is negative, and the read returns 0, the
		// end-of-stream signal.
		int n = Math.min(length - position, count);
		if (n <= 0)
			return 0;
		System.arraycopy(this.buffer, position, buffer, offset, n);
		position += n;
		return n;
	}

	/**
	 * Reads the array directly instead of going through a one-byte array, and returns the byte as
	 * 0 to 255.
	 */
	@Override
	public int readByte()
	{
		ensureOpen();
		if (position >= length)
			return -1;
		return buffer[position++] & 0xFF;
	}

	public void write(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		ensureOpen();
		ensureWritable();
		int end = position + count;
		// A position + count above Integer.MAX_VALUE wraps to a negative number.
		if (end < 0)
			throw new IOException("Stream was too long.");
		if (end > length)
		{
			// Captured before length changes, because a write that starts past the end leaves a
			// gap between the old length and position.
			boolean zero = position > length;
			if (end > capacity)
			{
				if (!expandable)
					throw new NotSupportedException("Memory stream is not expandable.");
				ensureCapacity(end);
			}
			// The gap may hold bytes left from an earlier setLength shrink, so it is zeroed. This
			// runs after growth, since position can lie beyond the old capacity. Example: with
			// length 5 and position 8, writing 2 bytes zeroes indexes 5 to 7 and sets length to
			// 10.
			if (zero)
				java.util.Arrays.fill(this.buffer, length, position, (byte) 0);
			length = end;
		}
		System.arraycopy(buffer, offset, this.buffer, position, count);
		position = end;
	}

	@Override
	public void writeByte(byte value)
	{
		// Goes through write, so growth and gap zeroing apply.
		write(new byte[] { value }, 0, 1);
	}

	/**
	 * The parameter origin shadows the field, so the stream's start is this.origin. The base and
	 * target are absolute indexes, and the result is relative to the stream's start; seeking past
	 * length is allowed.
	 */
	public long seek(long offset, int origin)
	{
		ensureOpen();
		long base;
		switch (origin)
		{
			case SEEK_BEGIN:
				base = this.origin;
				break;
			case SEEK_CURRENT:
				base = position;
				break;
			case SEEK_END:
				base = length;
				break;
			default:
				throw new ArgumentException("Invalid seek origin.");
		}
		long target = base + offset;
		// With origin 4, seek(-1, SEEK_BEGIN) targets 3 and throws.
		if (target < this.origin)
			throw new IOException("An attempt was made to move the position before the beginning of the stream.");
		if (target > Integer.MAX_VALUE)
			throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		position = (int) target;
		return position - this.origin;
	}

	public void setLength(long value)
	{
		ensureOpen();
		ensureWritable();
		if (value < 0 || value > Integer.MAX_VALUE - origin)
			throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
		// Growing past capacity needs an expandable stream. The bytes between the old and new
		// length are zeroed, because a shrink leaves old data in the array.
		int newLength = origin + (int) value;
		if (newLength > capacity)
		{
			if (!expandable)
				throw new NotSupportedException("Memory stream is not expandable.");
			ensureCapacity(newLength);
		}
		if (newLength > length)
			java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
		length = newLength;
		// After a shrink, the position is pulled back to the new end.
		if (position > newLength)
			position = newLength;
	}

	/**
	 * The bytes are already in the array, so nothing needs to be flushed.
	 */
	public void flush()
	{
	}

	/** A copy of the bytes of the stream, whatever its position. */
	public byte[] toArray()
	{
		// Holds only the bytes from origin to length; bytes before origin and spare capacity are
		// left out.
		byte[] result = new byte[length - origin];
		System.arraycopy(buffer, origin, result, 0, result.length);
		return result;
	}

	/** The array the stream keeps its bytes in (it may be longer than the stream). */
	public byte[] getBuffer()
	{
		if (!exposable)
			throw new UnauthorizedAccessException("MemoryStream's internal buffer cannot be accessed.");
		return buffer;
	}

	public void writeTo(Stream stream)
	{
		ensureOpen();
		if (stream == null)
			throw new ArgumentNullException("stream");
		// Writes the whole content from the stream's start to length, whatever the position, and
		// leaves the position unchanged.
		stream.write(buffer, origin, length - origin);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// The array is kept, so toArray, which has no open check, still works after dispose.
		open = false;
	}
}
