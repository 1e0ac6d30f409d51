package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Encodes header text: text outside ASCII is written as encoded words (RFC 2047), in UTF-8.
 */
class HeaderEncoder
{
    /** Whether the text is plain ASCII, with no line breaks, so that it needs no encoding. */
    static boolean isPlainText(String text)
    {
        return text != null && UriParser.isAsciiSafe(text, false);
    }

    /** Encodes the text for a header. */
    String convert(String text)
    {
        // Null and plain ASCII text pass through unchanged; anything else becomes encoded words in
        // UTF-8.
        if (text == null || isPlainText(text))
        {
            return text;
        }
        return UriParser.encodeHeaderValue(text, TextEncoding.getUTF8(), false);
    }
}
