/*
 * Implements an in-memory, seekable stream that stores each byte as one char in a text builder.
 * write decodes incoming bytes as Latin-1 and appends them to the builder. read narrows chars back
 * to bytes from the current position, so written bytes read back with the same values. Length is
 * the builder's length, while position is a separate int cursor moved by read, write, seek and
 * setPosition.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteBufferStream extends StreamCopier
{

	/**
	 * Latin-1 maps each byte value 0–255 to the char with the same value, which the byte cast in
	 * read relies on.
	 */
	private final TextEncoding converter = TextEncoding.getLatin1();
	private final TextBuilder buffer;
	private int position;
	
	public ByteBufferStream()
	{
		// Default initial capacity is 16 chars.
		this(16);
	}
	
	public ByteBufferStream(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
		}
		
		this.buffer = new TextBuilder(capacity);
	}
	
	@Override
	public String toString() { return buffer.toString(); }
	@Override
	public boolean canRead() { if (getPosition() >= getLength()) return false; else return true; }
	@Override
	public boolean canSeek() { return true; }
	@Override
	public boolean canWrite() { return true; }
	@Override
	public long getLength() { return buffer.getLength(); }
	@Override
	public long getPosition() { return position; }
	@Override
	public void setPosition(long value) 
	{
        // Position is bounded by the builder's capacity rather than its length, so it may sit past
        // the last char; read then returns 0.
        if ((value < 0) || (value > buffer.getCapacity()))
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));

        this.position = (int)value;		
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
        if (buffer == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        if (offset < 0)
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        if (buffer.length - offset < count)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        // At or past the end, read returns 0 rather than -1.
        if (this.position >= getLength())
            return 0;

        int bytesFetched = 0;
        for (int i = 0; i < count; i++)
        {
            if (this.position >= getLength()) break;
            // Each char is narrowed to its low byte, giving back the value that was written.
            buffer[offset + i] = (byte)this.buffer.charAt(this.position);
            setPosition(getPosition() + 1);
            bytesFetched++;
        }

        return bytesFetched;
	}
	
	@Override
	public long seek(long offset, int origin)
	{
        // Origin 0 sets an absolute position through setPosition, 1 moves relative to the current
        // position, and 2 moves relative to the length. For example, seek(-3, 2) on 10 chars gives
        // 7. Any other origin leaves the position unchanged.
        switch (origin)
        {
            case 0:
                setPosition(offset);
                break;

            case 1:
                this.position += (int)offset;
                break;

            case 2:
                this.position = this.buffer.getLength() + (int)offset;
                break;
        }

        return getPosition();
	}
	
	@Override
	public void setLength(long value)
	{
        // Length may be set only within the builder's current capacity.
        if (value < 0 || value > this.buffer.getCapacity())
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));

        this.buffer.setLength((int)value);
	}
	
	@Override
	public void flush() {}
	
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
        if (buffer == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        if (offset < 0)
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
        if (buffer.length - offset < count)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        
        String block = converter.decode(buffer, offset, count);
        this.buffer.append(block);
        this.position += count;
	}
}
