package com.aspose.email;

import java.nio.charset.StandardCharsets;

import com.aspose.email.system.io.MemoryStream;

/**
 * A memory stream whose written bytes are read back as text.
 */
class StringOutput extends MemoryStream
{
    StringOutput()
    {
    }

    /**
     * The bytes written so far, as UTF-8 text.
     */
    @Override
    public String toString()
    {
        // Decodes as UTF-8 whatever was written. Invalid sequences become replacement characters.
        return new String(toArray(), StandardCharsets.UTF_8);
    }
}
