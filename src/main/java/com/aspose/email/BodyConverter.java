package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.StandardCharsets;

/**
 * Converts message bodies between plain text, HTML and RTF.
 */
class BodyConverter
{
    BodyConverter()
    {
    }

    /**
     * Decompresses compressed RTF data; data without a compressed RTF header is returned as it is.
     */
    static byte[] decompressRtf(byte[] data)
    {
        // Data without the header comes back as the same array, not a copy.
        if (!BinaryConverter.isCompressedRtf(data))
            return data;
        return new BinaryConverter().decompress(data);
    }

    static String htmlToText(String html)
    {
        // Null or empty HTML gives an empty string, never null.
        if (StringHelper.isNullOrEmpty(html))
            return StringHelper.EMPTY;
        return new HtmlToTextConverter().convertInternal(html, false);
    }

    static String htmlToPlainText(String html, TextEncoding encoding)
    {
        return htmlToText(html);
    }

    static String textToHtml(String text)
    {
        if (text == null)
            text = StringHelper.EMPTY;
        StringBuilder html = new StringBuilder(text.length() + 64);
        html.append("<html><body>");
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    html.append("&amp;");
                    break;
                case '<':
                    html.append("&lt;");
                    break;
                case '>':
                    html.append("&gt;");
                    break;
                case '"':
                    html.append("&quot;");
                    break;
                // CR is dropped, so CRLF and LF each give one <br>, while a lone CR gives no
                // break.
                case '\r':
                    break;
                case '\n':
                    html.append("<br>\r\n");
                    break;
                default:
                    html.append(c);
            }
        }
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Builds an RTF document that shows the text.
     */
    static String textToRtf(String text)
    {
        StringBuilder rtf = new StringBuilder();
        rtf.append("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\\uc1\\pard\\f0\\fs20 ");
        appendRtfText(rtf, text == null ? StringHelper.EMPTY : text, true);
        rtf.append("}");
        return rtf.toString();
    }

    static String htmlToRtf(String html)
    {
        return new HtmlToRtfConverter().convert(html == null ? StringHelper.EMPTY : html);
    }

    /**
     * Builds an RTF document that carries the HTML, tags in htmltag destinations and text as
     * RTF text, so that the HTML can be taken out again as it was.
     */
    static String encapsulateHtml(String html)
    {
        if (html == null)
            html = StringHelper.EMPTY;
        StringBuilder rtf = new StringBuilder(html.length() * 2 + 128);
        // \fromhtml1 marks the document as carrying HTML; isEncapsulatedHtml looks for it near the
        // start.
        rtf.append("{\\rtf1\\ansi\\ansicpg1252\\fromhtml1 \\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\\uc1\r\n");
        int pos = 0;
        while (pos < html.length())
        {
            int tagStart = html.indexOf('<', pos);
            if (tagStart < 0)
                tagStart = html.length();
            if (tagStart > pos)
                appendRtfText(rtf, html.substring(pos, tagStart), true);
            if (tagStart >= html.length())
                break;
            int tagEnd = html.indexOf('>', tagStart);
            // A tag with no closing '>' runs to the end of the HTML.
            tagEnd = tagEnd < 0 ? html.length() : tagEnd + 1;
            rtf.append("{\\*\\htmltag64 ");
            appendRtfText(rtf, html.substring(tagStart, tagEnd), false);
            rtf.append("}");
            pos = tagEnd;
        }
        rtf.append("}");
        return rtf.toString();
    }

    static String rtfStreamToText(MemoryStream stream, TextEncoding encoding)
    {
        if (stream == null)
            return StringHelper.EMPTY;
        byte[] data = stream.toArray();
        // A null encoding falls back to the default encoding.
        TextEncoding enc = encoding != null ? encoding : TextEncoding.getDefault();
        return rtfToText(enc.getString(data));
    }

    /**
     * The text an RTF document shows; an RTF document that carries HTML gives the text of the HTML.
     */
    static String rtfToText(String rtf)
    {
        if (StringHelper.isNullOrEmpty(rtf))
            return StringHelper.EMPTY;
        // Encapsulated HTML is read as HTML first, so the text comes from the HTML and not from
        // the RTF markup.
        if (isEncapsulatedHtml(rtf))
            return htmlToText(readRtf(rtf, true));
        return readRtf(rtf, false);
    }

    /**
     * The HTML an RTF document carries, or the text of the RTF document as HTML.
     */
    static String rtfToHtml(String rtf)
    {
        if (StringHelper.isNullOrEmpty(rtf))
            return StringHelper.EMPTY;
        return readRtf(rtf, true);
    }

    // RTF is 7-bit text (other characters come as escapes): one byte a character for the reader
    private static String readRtf(String rtf, boolean html)
    {
        return new TextStreamConverter.RtfReader(rtf.getBytes(StandardCharsets.ISO_8859_1), html).read();
    }

    private static boolean isEncapsulatedHtml(String rtf)
    {
        // Only the first 1024 characters are searched for the marker.
        int header = Math.min(rtf.length(), 1024);
        return rtf.substring(0, header).contains("\\fromhtml");
    }

    private static void appendRtfText(StringBuilder rtf, String text, boolean breakLines)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Backslash and braces are RTF syntax, so they are escaped.
            if (c == '\\' || c == '{' || c == '}')
                rtf.append('\\').append(c);
            else if (c == '\n' && breakLines)
                rtf.append("\\par\r\n");
            else if (c == '\r' && breakLines)
                continue;
            else if (c == '\t' && breakLines)
                rtf.append("\\tab ");
            else if (c > 0x7F || c < 0x20)
                rtf.append("\\u").append((int) (short) c).append('?');
            else
                rtf.append(c);
        }
    }
}
