package com.aspose.email;

import java.nio.charset.StandardCharsets;

/// Hands back the package's hidden strings as they stand: the bytes as text, with no key.
final class Json
{
    private Json()
    {
    }

    static String a(byte[] bytes)
    {
        // ISO-8859-1 maps each byte to the char of the same value, so no input fails or gets
        // replacement characters.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
