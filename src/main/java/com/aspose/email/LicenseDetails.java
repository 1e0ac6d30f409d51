package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * What the licence notice names: the product, its version and edition (hidden strings, handed
 * back as they stand), and the notice text carried in licence data.
 */
final class LicenseDetails
{
    private static final String productName = StringDecoder.decode(new byte[]{});
    private static final String edition = StringDecoder.decode(new byte[]{});

    private LicenseDetails()
    {
    }

    static String getProductName()
    {
        return productName;
    }

    /** The version, as the user agent names it. */
    static String getVersion()
    {
        // This is fixed text and is not read from licence data.
        return "21.2";
    }

    static String getEdition()
    {
        return edition;
    }

    /**
     * A text field of licence data: the bytes as text, with no key.
     */
    static String decodeField(byte[] data)
    {
        // ISO-8859-1 maps each byte to the char of the same value, so no byte is lost or replaced.
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
