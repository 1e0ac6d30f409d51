package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Converts message bodies between plain text, HTML and RTF.
 */
class BodyConverter
{
    private static final String[] SKIPPED_DESTINATIONS = new String[]{
            "fonttbl", "colortbl", "stylesheet", "info", "pict", "object", "header", "footer",
            "headerl", "headerr", "headerf", "footerl", "footerr", "footerf", "listtable",
            "listoverridetable", "rsidtbl", "generator", "xmlnstbl", "themedata",
            "colorschememapping", "latentstyles", "datastore", "filetbl", "revtbl", "fldinst",
            "pntext", "pntxta", "pntxtb", "mmathPr", "wgrffmtfilter", "pgdsctbl"};

    BodyConverter()
    {
    }

    /**
     * Decompresses compressed RTF data; data without a compressed RTF header is returned as it is.
     */
    static byte[] decompressRtf(byte[] data)
    {
        if (!BinaryConverter.isCompressedRtf(data))
            return data;
        return new BinaryConverter().decompress(data);
    }

    static String htmlToText(String html)
    {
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
        if (isEncapsulatedHtml(rtf))
            return htmlToText(new RtfWalker(rtf, true).run());
        return new RtfWalker(rtf, false).run();
    }

    /**
     * The HTML an RTF document carries, or the text of the RTF document as HTML.
     */
    static String rtfToHtml(String rtf)
    {
        if (StringHelper.isNullOrEmpty(rtf))
            return StringHelper.EMPTY;
        if (isEncapsulatedHtml(rtf))
            return new RtfWalker(rtf, true).run();
        return textToHtml(new RtfWalker(rtf, false).run());
    }

    private static boolean isEncapsulatedHtml(String rtf)
    {
        int header = Math.min(rtf.length(), 1024);
        return rtf.substring(0, header).contains("\\fromhtml");
    }

    private static void appendRtfText(StringBuilder rtf, String text, boolean breakLines)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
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

    // Walks an RTF document and collects its text, or the HTML it carries.
    private static final class RtfWalker
    {
        private final String rtf;
        private final boolean html;
        private final StringBuilder output = new StringBuilder();
        private final ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
        private Charset charset = Charset.forName("windows-1252");
        private int pos;
        private int skipAfterUnicode;

        RtfWalker(String rtf, boolean html)
        {
            this.rtf = rtf;
            this.html = html;
        }

        String run()
        {
            walkGroup(new GroupState(), false);
            flushBytes();
            return output.toString();
        }

        // walks until the end of the current group
        private void walkGroup(GroupState state, boolean inner)
        {
            boolean firstToken = true;
            while (pos < rtf.length())
            {
                char c = rtf.charAt(pos);
                if (c == '{')
                {
                    pos++;
                    walkGroup(state.copy(), true);
                    firstToken = false;
                    continue;
                }
                if (c == '}')
                {
                    pos++;
                    if (inner)
                        return;
                    continue;
                }
                if (c == '\\')
                {
                    pos++;
                    if (pos >= rtf.length())
                        break;
                    char next = rtf.charAt(pos);
                    if (Character.isLetter(next))
                    {
                        int start = pos;
                        while (pos < rtf.length() && Character.isLetter(rtf.charAt(pos)))
                            pos++;
                        String word = rtf.substring(start, pos);
                        Integer param = null;
                        int numStart = pos;
                        if (pos < rtf.length() && rtf.charAt(pos) == '-')
                            pos++;
                        while (pos < rtf.length() && Character.isDigit(rtf.charAt(pos)))
                            pos++;
                        if (pos > numStart && !(pos == numStart + 1 && rtf.charAt(numStart) == '-'))
                        {
                            try
                            {
                                param = Integer.valueOf(rtf.substring(numStart, pos));
                            }
                            catch (NumberFormatException e)
                            {
                                param = null;
                            }
                        }
                        else
                            pos = numStart;
                        if (pos < rtf.length() && rtf.charAt(pos) == ' ')
                            pos++;
                        if (firstToken && inner && isSkippedDestination(word, state))
                        {
                            skipGroup();
                            return;
                        }
                        controlWord(word, param, state);
                    }
                    else
                    {
                        pos++;
                        if (next == '*')
                        {
                            state.ignorable = true;
                            continue;
                        }
                        controlSymbol(next, state);
                    }
                    firstToken = false;
                    continue;
                }
                pos++;
                firstToken = false;
                if (c == '\r' || c == '\n')
                    continue;
                if (skipAfterUnicode > 0)
                {
                    skipAfterUnicode--;
                    continue;
                }
                if (visible(state))
                {
                    flushBytes();
                    output.append(c);
                }
            }
        }

        private boolean isSkippedDestination(String word, GroupState state)
        {
            if (html && word.startsWith("htmltag"))
            {
                state.htmlTag = true;
                state.ignorable = false;
                return false;
            }
            if (state.ignorable)
                return true;
            for (String destination : SKIPPED_DESTINATIONS)
            {
                if (destination.equals(word))
                    return true;
            }
            return false;
        }

        private boolean visible(GroupState state)
        {
            if (html)
                return state.htmlTag || !state.htmlRtf;
            return true;
        }

        private void controlWord(String word, Integer param, GroupState state)
        {
            if ("ansicpg".equals(word) && param != null)
            {
                flushBytes();
                try
                {
                    charset = Charset.forName("windows-" + param);
                }
                catch (RuntimeException e)
                {
                    charset = Charset.forName("windows-1252");
                }
                return;
            }
            if ("htmlrtf".equals(word))
            {
                state.htmlRtf = param == null || param.intValue() != 0;
                return;
            }
            if ("uc".equals(word) && param != null)
            {
                state.unicodeSkip = param.intValue();
                return;
            }
            if ("u".equals(word) && param != null)
            {
                int code = param.intValue();
                if (code < 0)
                    code += 65536;
                if (visible(state))
                {
                    flushBytes();
                    output.append((char) code);
                }
                skipAfterUnicode = state.unicodeSkip;
                return;
            }
            if (!visible(state))
                return;
            String text = null;
            if ("par".equals(word) || "line".equals(word) || "sect".equals(word) || "row".equals(word))
                text = "\r\n";
            else if ("tab".equals(word) || "cell".equals(word))
                text = "\t";
            else if ("emdash".equals(word))
                text = "\u2014";
            else if ("endash".equals(word))
                text = "\u2013";
            else if ("bullet".equals(word))
                text = "\u2022";
            else if ("lquote".equals(word))
                text = "\u2018";
            else if ("rquote".equals(word))
                text = "\u2019";
            else if ("ldblquote".equals(word))
                text = "\u201C";
            else if ("rdblquote".equals(word))
                text = "\u201D";
            if (text != null)
            {
                flushBytes();
                output.append(text);
            }
        }

        private void controlSymbol(char symbol, GroupState state)
        {
            if (symbol == '\'')
            {
                if (pos + 2 <= rtf.length())
                {
                    int value;
                    try
                    {
                        value = Integer.parseInt(rtf.substring(pos, pos + 2), 16);
                    }
                    catch (NumberFormatException e)
                    {
                        value = -1;
                    }
                    pos += 2;
                    if (skipAfterUnicode > 0)
                    {
                        skipAfterUnicode--;
                        return;
                    }
                    if (value >= 0 && visible(state))
                        pendingBytes.write(value);
                }
                return;
            }
            if (!visible(state))
                return;
            String text;
            switch (symbol)
            {
                case '\\':
                case '{':
                case '}':
                    text = String.valueOf(symbol);
                    break;
                case '~':
                    text = "\u00A0";
                    break;
                case '_':
                    text = "-";
                    break;
                case '\r':
                case '\n':
                    text = "\r\n";
                    break;
                default:
                    text = null;
            }
            if (text != null)
            {
                flushBytes();
                output.append(text);
            }
        }

        private void skipGroup()
        {
            int depth = 1;
            while (pos < rtf.length() && depth > 0)
            {
                char c = rtf.charAt(pos++);
                if (c == '\\')
                    pos++;
                else if (c == '{')
                    depth++;
                else if (c == '}')
                    depth--;
            }
        }

        private void flushBytes()
        {
            if (pendingBytes.size() == 0)
                return;
            output.append(new String(pendingBytes.toByteArray(), charset));
            pendingBytes.reset();
        }
    }

    private static final class GroupState
    {
        boolean ignorable;
        boolean htmlTag;
        boolean htmlRtf;
        int unicodeSkip = 1;

        GroupState copy()
        {
            GroupState copy = new GroupState();
            copy.htmlTag = htmlTag;
            copy.htmlRtf = htmlRtf;
            copy.unicodeSkip = unicodeSkip;
            return copy;
        }
    }
}
