package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * The stream of 7bit content: the bytes are written as they are.
 */
class Base64Stream extends StreamWrapper
{
    /**
     * The stream is kept by the wrapper; this class adds only the static check below.
     */
    Base64Stream(Stream stream)
    {
        super(stream);
    }

    /**
     * Whether the content can go as 7bit: every byte is ASCII. A stream that cannot seek is not
     * checked and counts as not encodable; the position is kept.
     */
    static boolean isEncodable(Stream stream)
    {
        if (stream == null || !stream.canSeek() || !stream.canRead())
            return false;
        long position = stream.getPosition();
        try
        {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0)
            {
                for (int i = 0; i < read; i++)
                {
                    // One byte with the high bit set is enough to answer false, so the rest of the
                    // stream is not read.
                    if ((buffer[i] & 0x80) != 0)
                        return false;
                }
            }
            return true;
        }
        finally
        {
            // This runs on every exit, including the early false, so the caller finds the stream
            // where it was.
            stream.setPosition(position);
        }
    }
}
