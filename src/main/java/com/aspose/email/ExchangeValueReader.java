package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;

/**
 * Encodes and decodes the text values that are exchanged with web servers:
 * HTML/XML escaping, URL (percent) encoding, and the trimming of terminated strings.
 */
final class ExchangeValueReader {
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ExchangeValueReader() {
    }

    // HTML escaping

    /** Escapes the characters that are special in HTML and XML text. */
    static String escape(String value) {
        return htmlEncode(value);
    }

    /** Escapes the characters that are special in HTML and XML text. */
    static String encode(String value) {
        return htmlEncode(value);
    }

    /** Makes a URI or query text safe to be placed in an XML request. */
    static String normalizeUri(String value) {
        return htmlEncode(value);
    }

    /** Resolves the character references of an HTML or XML value. */
    static String read(String value) {
        return htmlDecode(value);
    }

    /** Resolves the character references of an HTML or XML value. */
    static String readString(String value) {
        return htmlDecode(value);
    }

    /** Resolves the character references of an HTML or XML value. */
    static String readValue(String value) {
        return htmlDecode(value);
    }

    // URL encoding

    /** Percent-encodes a value for a query string, in UTF-8. */
    static String urlEncode(String value) {
        // Null comes back as null; an empty string gives an empty string.
        if (value == null) {
            return null;
        }

        // Works on the UTF-8 bytes, so one non-ASCII character becomes several escapes: "é" gives
        // "%c3%a9".
        byte[] bytes = TextEncoding.getUTF8().getBytes(value);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            int c = b & 0xff;
            // Letters, digits and - _ . ! * ( ) are kept as they are; every other byte except
            // space is escaped.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '!' || c == '*' || c == '(' || c == ')') {
                sb.append((char) c);
            } else if (c == ' ') {
                // A space becomes '+', so "a b" gives "a+b"; urlDecode turns '+' back into a
                // space.
                sb.append('+');
            } else {
                // Hex digits come out lowercase, so '/' (0x2F) gives "%2f".
                sb.append('%').append(Character.toLowerCase(HEX.charAt(c >> 4))).append(Character.toLowerCase(HEX.charAt(c & 0xf)));
            }
        }

        return sb.toString();
    }

    /** Decodes a percent-encoded file name, in UTF-8. */
    static String toFileName(String value) {
        return urlDecode(value, TextEncoding.getUTF8());
    }

    /** Decodes a percent-encoded value, in UTF-8. */
    static String unescape(String value) {
        return urlDecode(value, TextEncoding.getUTF8());
    }

    /** Decodes a percent-encoded value, in UTF-8. */
    static String decodeValue(String value) {
        return urlDecode(value, TextEncoding.getUTF8());
    }

    /** Decodes a percent-encoded value whose bytes are in the given encoding. */
    static String decodeValue(String value, TextEncoding encoding) {
        return urlDecode(value, encoding);
    }

    /** Decodes a percent-encoded value whose bytes are in the given encoding. */
    static String decode(String value, TextEncoding encoding) {
        return urlDecode(value, encoding);
    }

    // other

    /** Removes the terminating null characters of a string read from a binary record. */
    static String decodeText(String value) {
        if (value == null) {
            return null;
        }

        int end = value.length();
        // Only trailing '\0' characters are removed: "ab\0\0" gives "ab", while "a\0b" is kept
        // whole.
        while (end > 0 && value.charAt(end - 1) == '\0') {
            end--;
        }

        return value.substring(0, end);
    }

    private static String htmlEncode(String value) {
        // Null and empty strings are returned as given.
        if (value == null || value.length() == 0) {
            return value;
        }

        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                default:
                    // Characters 160 to 255 become decimal references, so 'é' (233) gives
                    // "&#233;"; characters above 255 pass unchanged.
                    if (ch >= 160 && ch < 256) {
                        sb.append("&#").append((int) ch).append(';');
                    } else {
                        sb.append(ch);
                    }
                    break;
            }
        }

        return sb.toString();
    }

    private static String htmlDecode(String value) {
        // Without an '&' there is nothing to resolve, and the same string is returned.
        if (value == null || value.indexOf('&') < 0) {
            return value;
        }

        StringBuilder sb = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char ch = value.charAt(i);
            int semi = ch == '&' ? value.indexOf(';', i + 1) : -1;
            // The name between '&' and ';' must hold 1 to 9 characters; for "&;" or a far-off ';'
            // the '&' is kept as text.
            if (semi > i + 1 && semi - i <= 10) {
                String entity = value.substring(i + 1, semi);
                int code = -1;
                // The check above ensures the name is not empty, so charAt(0) exists.
                if (entity.charAt(0) == '#') {
                    try {
                        if (entity.length() > 1 && (entity.charAt(1) == 'x' || entity.charAt(1) == 'X')) {
                            // "&#x41;" and "&#65;" both give 'A'; a number that does not parse
                            // gives -1, and the text is kept.
                            code = Integer.parseInt(entity.substring(2), 16);
                        } else {
                            code = Integer.parseInt(entity.substring(1));
                        }
                    } catch (NumberFormatException ex) {
                        code = -1;
                    }
                } else if ("lt".equals(entity)) {
                    code = '<';
                } else if ("gt".equals(entity)) {
                    code = '>';
                } else if ("amp".equals(entity)) {
                    code = '&';
                } else if ("quot".equals(entity)) {
                    code = '"';
                } else if ("apos".equals(entity)) {
                    code = '\'';
                } else if ("nbsp".equals(entity)) {
                    code = 160;
                }

                // Unknown names, negative numbers and values past the Unicode range are copied
                // literally, '&' included.
                if (code >= 0 && Character.isValidCodePoint(code)) {
                    sb.appendCodePoint(code);
                    i = semi + 1;
                    continue;
                }
            }

            sb.append(ch);
            i++;
        }

        return sb.toString();
    }

    private static String urlDecode(String value, TextEncoding encoding) {
        if (value == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(value.length());
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        int i = 0;
        while (i < value.length()) {
            char ch = value.charAt(i);
            // A '%' without two hex digits after it is kept as a literal character.
            if (ch == '%' && i + 2 < value.length() && hexValue(value.charAt(i + 1)) >= 0 && hexValue(value.charAt(i + 2)) >= 0) {
                // Escaped bytes are collected rather than decoded one at a time, so a multi-byte
                // run like "%C3%A9" decodes to one character.
                pending.write((hexValue(value.charAt(i + 1)) << 4) | hexValue(value.charAt(i + 2)));
                i += 3;
                continue;
            }

            // Collected bytes are decoded before each literal character, which keeps the output in
            // order.
            flush(pending, sb, encoding);
            sb.append(ch == '+' ? ' ' : ch);
            i++;
        }

        // Decodes an escape run that reaches the end of the value.
        flush(pending, sb, encoding);
        return sb.toString();
    }

    private static void flush(ByteArrayOutputStream pending, StringBuilder sb, TextEncoding encoding) {
        if (pending.size() > 0) {
            sb.append(encoding.getString(pending.toByteArray()));
            pending.reset();
        }
    }

    private static int hexValue(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        }
        if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        }
        return -1;
    }
}
