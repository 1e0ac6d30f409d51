package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The first six bytes of a file header: its signature and its format version.
 */
class CompoundFileHeader
{
    private final int version;

    CompoundFileHeader(byte[] content, int offset)
    {
        // Reads the two bytes after the four-byte signature, so content needs at least six bytes
        // from offset.
        version = BitConverter.toUInt16(content, offset + 4);
    }

    final int getVersion()
    {
        return version;
    }
}
