package com.aspose.email;

/**
 * Joins byte arrays; a null array counts as empty.
 */
final class ByteArrays
{
    private ByteArrays()
    {
    }

    static byte[] concat(byte[]... arrays)
    {
        // This passes to MapiHelper.concat, while concatArrays uses ByteUtils instead.
        return MapiHelper.concat(arrays);
    }

    static byte[] concatArrays(byte[]... arrays)
    {
        return ByteUtils.concatArrays(arrays);
    }
}
