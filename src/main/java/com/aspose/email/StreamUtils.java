/*
 * Reads a little-endian 32-bit integer at a given offset of an in-memory stream, after checking
 * the stream and the range.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamUtils {
    public static int readInt32At(MemoryStream stream, long offset) {
        if (stream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (offset + 4 > stream.getLength())
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        // Moves the stream's position to offset, then combines the four bytes lowest first; e.g.
        // 01 02 00 00 gives 513. The position is not restored afterwards.
        stream.setPosition(offset);
        return stream.readByte() |
                stream.readByte() << 8 |
                stream.readByte() << 16 |
                stream.readByte() << 24;
    }
}
