/*
 * Turns byte arrays into strings. decode XORs each byte with a 20-byte key, read once when the
 * class loads, and then reads the result as UTF-8. a reads the bytes as ISO-8859-1 with no change.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class ByteStrings
{
    private static final Charset utf8 = Charset.forName("UTF-8");
    private static final byte[] key = loadKey();

    static String decode(byte[] data)
    {
        // The caller's array is changed in place, so decoding the same array a second time XORs it
        // back to the bytes it started with.
        xorInPlace(data);
        return new String(data, utf8);
    }

    // hidden strings: the bytes handed back as text, with no key
    static String a(byte[] data)
    {
        return new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // the key is read from a fixed offset of a bundled resource
    private static byte[] loadKey()
    {
        byte[] data = new byte[20];
        try
        {
            InputStream keyStream = ByteStrings.class.getResourceAsStream("");
            try
            {
                keyStream.skip(70812);
                keyStream.read(data);
            }
            finally
            {
                keyStream.close();
            }
        }
        catch (Exception ex)
        {
            // IllegalAccessError is an Error, so it leaves the static initializer without being
            // wrapped, and the class cannot be initialized after that.
            throw new IllegalAccessError();
        }
        return data;
    }

    private static void xorInPlace(byte[] data)
    {
        for (int i = 0; i < data.length; i++)
        {
            // The key repeats every 20 bytes, so byte 25 is XORed with key byte 5.
            data[i] ^= key[i % key.length];
        }
    }
}
