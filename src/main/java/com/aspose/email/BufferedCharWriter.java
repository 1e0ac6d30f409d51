package com.aspose.email;

/**
 * Collects the characters of a format output and hands them to a character writer (which
 * encodes them): at once when it flushes on write, else when the buffer is full or on flush.
 */
class BufferedCharWriter implements CharOutput
{
    private static final int BUFFER_SIZE = 4096;

    private final AbstractCharWriter output;
    private final boolean flushOnWrite;
    private final char[] buffer = new char[BUFFER_SIZE];
    private int count;
    private boolean closed;

    BufferedCharWriter(AbstractCharWriter output, boolean flushOnWrite, boolean restartable)
    {
        this.output = output;
        this.flushOnWrite = flushOnWrite;
    }

    final AbstractCharWriter getOutput()
    {
        return output;
    }

    @Override
    public void writeCodePoint(int codePoint)
    {
        // Code points above U+FFFF go out as a surrogate pair: U+1F600 gives D83D DE00.
        if (codePoint > 0xFFFF)
        {
            write(Character.highSurrogate(codePoint));
            write(Character.lowSurrogate(codePoint));
        }
        else
        {
            write((char) codePoint);
        }
    }

    @Override
    public void write(char[] array, int offset, int charCount)
    {
        if (charCount <= 0)
            return;
        // The buffer is flushed before it would overflow. An array larger than the whole buffer
        // goes straight out, after the buffered characters, so order is kept.
        if (count + charCount > buffer.length)
        {
            flushBuffer();
            if (charCount > buffer.length)
            {
                output.write(array, offset, charCount);
                return;
            }
        }
        System.arraycopy(array, offset, buffer, count, charCount);
        count += charCount;
        // With flushOnWrite, every write reaches the output before it returns.
        if (flushOnWrite)
            flushBuffer();
    }

    void write(char c)
    {
        // A full buffer is flushed before the character is stored.
        if (count == buffer.length)
            flushBuffer();
        buffer[count++] = c;
        if (flushOnWrite)
            flushBuffer();
    }

    void write(String text)
    {
        if (text == null || text.length() == 0)
            return;
        char[] chars = text.toCharArray();
        write(chars, 0, chars.length);
    }

    // the buffered characters go out, so the output is never waited for
    @Override
    public boolean hasLookahead()
    {
        return false;
    }

    void flush()
    {
        flushBuffer();
    }

    void close()
    {
        // A second close does nothing, so the output is closed only once.
        if (closed)
            return;
        closed = true;
        flushBuffer();
        output.close();
    }

    private void flushBuffer()
    {
        // An empty buffer never calls the output.
        if (count == 0)
            return;
        output.write(buffer, 0, count);
        count = 0;
    }
}
