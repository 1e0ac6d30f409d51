/*
 * Growable byte buffer: each append copies into buffer, and length marks the used part. Callers of
 * getBuffer must read only the first length bytes, and clear keeps the capacity.
 */
package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A growing byte buffer for MIME lines; text is added as UTF-8 (ASCII stays one byte a character).
 */
final class ByteBuilder
{
    private byte[] buffer = new byte[256];
    private int length;

    ByteBuilder()
    {
    }

    byte[] getBuffer()
    {
        return buffer;
    }

    int length()
    {
        return length;
    }

    int getLength()
    {
        return length;
    }

    void clear()
    {
        length = 0;
    }

    void append(byte value)
    {
        ensure(1);
        buffer[length++] = value;
    }

    void append(char value)
    {
        // Non-ASCII characters go through the String path to get their UTF-8 bytes.
        if (value < 0x80)
            append((byte) value);
        else
            append(String.valueOf(value));
    }

    void append(byte[] value)
    {
        if (value != null)
            append(value, 0, value.length);
    }

    void append(byte[] value, int offset, int count)
    {
        ensure(count);
        System.arraycopy(value, offset, buffer, length, count);
        length += count;
    }

    void append(String value)
    {
        if (value != null)
            append(value, 0, value.length());
    }

    void append(String value, int start, int count)
    {
        // count is a number of characters, not bytes; the substring is encoded, so more bytes than
        // count can be added.
        append(value.substring(start, start + count).getBytes(StandardCharsets.UTF_8));
    }

    private void ensure(int extra)
    {
        // Doubles the buffer, or grows it to the exact need if that is larger: length 250 in 256
        // bytes plus 300 more gives max(512, 550) = 550.
        if (length + extra > buffer.length)
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + extra));
    }
}
