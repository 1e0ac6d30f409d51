/*
 * Converts between text and byte values, and escapes or unescapes text for URLs, HTML, Base64 and
 * vCard values. All methods are static and share only the ENTITIES table, which the static block
 * fills once and convert(String) reads to resolve named references. Most methods pass null through
 * as null; parse throws on null, tryParse reports false, and decodeText turns null into an empty
 * string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Text forms of byte values, and the URL, HTML and vCard escapes of text values.
 */
final class ByteConverter
{
    /**
     * Named references known to convert(String); a name missing here is copied through literally,
     * ampersand included. Lookup is case-sensitive, so "&AMP;" stays as it is.
     */
    private static final Map<String, Character> ENTITIES = new HashMap<String, Character>();

    static
    {
        ENTITIES.put("amp", '&');
        ENTITIES.put("lt", '<');
        ENTITIES.put("gt", '>');
        ENTITIES.put("quot", '"');
        ENTITIES.put("apos", '\'');
        ENTITIES.put("nbsp", '\u00A0');
        ENTITIES.put("copy", '\u00A9');
        ENTITIES.put("reg", '\u00AE');
        ENTITIES.put("trade", '\u2122');
        ENTITIES.put("hellip", '\u2026');
        ENTITIES.put("mdash", '\u2014');
        ENTITIES.put("ndash", '\u2013');
        ENTITIES.put("lsquo", '\u2018');
        ENTITIES.put("rsquo", '\u2019');
        ENTITIES.put("ldquo", '\u201C');
        ENTITIES.put("rdquo", '\u201D');
        ENTITIES.put("bull", '\u2022');
        ENTITIES.put("euro", '\u20AC');
        ENTITIES.put("laquo", '\u00AB');
        ENTITIES.put("raquo", '\u00BB');
        ENTITIES.put("middot", '\u00B7');
        ENTITIES.put("deg", '\u00B0');
    }

    private ByteConverter()
    {
    }

    // a byte as the unsigned number it stands for
    static String toText(byte value)
    {
        // Masking with 0xFF gives 0..255, so the byte -1 prints as "255".
        return Integer.toString(value & 0xFF);
    }

    /**
     * Succeeds only for trimmed decimal text in 0..255, writing the byte into result[0]; null,
     * non-numeric or out-of-range text sets result[0] to 0 and returns false. The caller must
     * supply an array of at least one element.
     */
    static boolean tryParse(String value, byte[] result)
    {
        if (value != null)
        {
            try
            {
                int parsed = Integer.parseInt(value.trim());
                // "300" parses as an int but is rejected here instead of wrapping to 44 in the
                // cast.
                if (parsed >= 0 && parsed <= 255)
                {
                    result[0] = (byte) parsed;
                    return true;
                }
            }
            catch (NumberFormatException e)
            {
                // not a byte value
            }
        }
        result[0] = 0;
        return false;
    }

    /**
     * Parses a byte; number styles with the hex specifier (512) read hexadecimal digits.
     */
    static byte parse(String value, int styles, Object culture)
    {
        if (value == null)
            throw new AsposeArgumentNullException("value");
        // Either of the two low style bits turns on trimming; without them " 5" fails to parse.
        String text = (styles & 3) != 0 ? value.trim() : value;
        int parsed;
        try
        {
            // With bit 512 set, "FF" gives 255; without it, "FF" raises the format error below.
            parsed = Integer.parseInt(text, (styles & 512) != 0 ? 16 : 10);
        }
        catch (NumberFormatException e)
        {
            throw new AsposeArgumentException("Input string was not in a correct format.");
        }
        // The range is checked before the cast, so "-1", or "100" read as hex (256), is rejected
        // rather than wrapped.
        if (parsed < 0 || parsed > 255)
            throw new AsposeArgumentException("Value was either too large or too small for a byte.");
        return (byte) parsed;
    }

    // URL encoding of a form value
    static String encode(String value)
    {
        if (value == null)
            return null;
        try
        {
            // Form encoding turns spaces into '+' and escapes reserved characters, so "a b&c"
            // becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AsposeInvalidOperationException(e.getMessage());
        }
    }

    static String decode(String value)
    {
        if (value == null)
            return null;
        try
        {
            return URLDecoder.decode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AsposeInvalidOperationException(e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            // Malformed escapes such as a lone "%" or "%zz" make URLDecoder throw; the input is
            // then returned unchanged.
            return value;
        }
    }

    /**
     * Escapes the five characters that matter in markup and attribute values, with the apostrophe
     * as "&#39;"; "a<b" becomes "a&lt;b". The 16 extra capacity leaves room for the longer
     * replacements.
     */
    static String htmlEncode(String value)
    {
        if (value == null)
            return null;
        StringBuilder result = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&':
                    result.append("&amp;");
                    break;
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '"':
                    result.append("&quot;");
                    break;
                case '\'':
                    result.append("&#39;");
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Replaces HTML character references by the characters they stand for.
     */
    static String convert(String value)
    {
        // Text without an ampersand cannot hold a reference and is returned as the same instance.
        if (value == null || value.indexOf('&') < 0)
            return value;
        StringBuilder result = new StringBuilder(value.length());
        int pos = 0;
        while (pos < value.length())
        {
            char c = value.charAt(pos);
            int end = c == '&' ? value.indexOf(';', pos) : -1;
            // A reference is tried only when the first semicolon after the ampersand gives a
            // non-empty name of at most 9 characters; "&;" and "&verylongname;" are copied
            // literally.
            if (end > pos + 1 && end - pos <= 10)
            {
                String name = value.substring(pos + 1, end);
                Character decoded = null;
                if (name.charAt(0) == '#')
                {
                    try
                    {
                        // "&#65;" and "&#x41;" both give 'A'; a name such as "&#x;" or "&#zz;"
                        // fails to parse and falls through to the literal copy.
                        int code = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X')
                                ? Integer.parseInt(name.substring(2), 16)
                                : Integer.parseInt(name.substring(1));
                        // Code points above 0xFFFF need a surrogate pair, so "&#x1F600;" appends
                        // two chars; values beyond 0x10FFFF make appendCodePoint throw, and the
                        // catch below turns that into a literal copy.
                        if (code > 0xFFFF)
                        {
                            result.appendCodePoint(code);
                            pos = end + 1;
                            continue;
                        }
                        decoded = (char) code;
                    }
                    catch (NumberFormatException e)
                    {
                        decoded = null;
                    }
                    catch (IllegalArgumentException e)
                    {
                        decoded = null;
                    }
                }
                else
                    decoded = ENTITIES.get(name);
                // An unresolved reference leaves decoded null, so only the ampersand is copied and
                // scanning resumes at the next character.
                if (decoded != null)
                {
                    result.append(decoded.charValue());
                    pos = end + 1;
                    continue;
                }
            }
            result.append(c);
            pos++;
        }
        return result.toString();
    }

    static String convert(byte[] data)
    {
        // Standard alphabet with padding and no line breaks; the bytes {1, 2, 3} become "AQID".
        return data == null ? null : Base64.getEncoder().encodeToString(data);
    }

    static String decodeText(String value)
    {
        // Unlike convert, a null input gives an empty string, so callers always get a non-null
        // result.
        return value == null ? StringHelper.EMPTY : convert(value);
    }

    /**
     * Removes the escapes of a vCard text value (\n, \, \; and \\).
     */
    static String decodeValue(String value)
    {
        // Each backslash escapes the character after it: "\n" or "\N" becomes CRLF, and any other
        // character is kept without the backslash. So "a\;b\nc" becomes "a;b", CRLF, "c".
        if (value == null || value.indexOf('\\') < 0)
            return value;
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // A backslash at the very end has nothing to escape and is copied as it is.
            if (c == '\\' && i + 1 < value.length())
            {
                char next = value.charAt(++i);
                if (next == 'n' || next == 'N')
                    result.append("\r\n");
                else
                    result.append(next);
            }
            else
                result.append(c);
        }
        return result.toString();
    }
}
