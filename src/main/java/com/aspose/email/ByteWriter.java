package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/// <summary>
/// A buffering byte and string writer.
/// </summary>
class ByteWriter {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /// <summary>Appends a character to the data stream.</summary>
    final ByteWriter appendChar(char value) {
        return appendByte((byte) value);
    }

    /// <summary>Appends a byte value.</summary>
    final ByteWriter appendByte(byte value) {
        buffer.write(value);
        return this;
    }

    /// <summary>Appends a byte array.</summary>
    final ByteWriter appendBytes(byte[] bytes) {
        return appendByteRange(bytes, 0, bytes.length);
    }

    /// <summary>Appends a range of bytes.</summary>
    final ByteWriter appendByteRange(byte[] bytes, int startIndex, int length) {
        if (bytes == null)
            return this;

        buffer.write(bytes, startIndex, length);
        return this;
    }

    /// <summary>Appends a string.</summary>
    final ByteWriter appendString(String value) {
        return appendStringRange(value, 0, value.length());
    }

    // the line end and other byte sequences, as the commands append them
    final ByteWriter appendString(byte[] value) {
        return appendBytes(value);
    }

    final ByteWriter append(byte[] value) {
        return appendBytes(value);
    }

    final ByteWriter appendFormat(String format, Object... args) {
        return appendString(StringHelper.format(format, args));
    }

    /// <summary>Appends a range of characters of a string.</summary>
    final ByteWriter appendStringRange(String value, int startIndex, int length) {
        byte[] bytes = TextEncoding.getWriterEncoding().getBytes(StringHelper.substring(value, startIndex, length));

        try {
            buffer.write(bytes);
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }

        return this;
    }

    /// <summary>Converts the buffered data to a byte array.</summary>
    final byte[] toByteArray() {
        return buffer.toByteArray();
    }

    /// <summary>Converts the buffered data to a string.</summary>
    @Override
    public String toString() {
        return TextEncoding.getWriterEncoding().getString(toByteArray());
    }
}
