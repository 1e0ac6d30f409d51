/*
 * Converts an HTML string into plain text by moving one shared cursor (source, position) through
 * the markup. convertInternal drives the loop. On each '<' it reads the tag with readTag, which
 * also reports whether attribute values mark the element as hidden, then picks an action by the
 * lower-cased tag name: line flushes, list prefixes, preformatted mode, or skipping the element's
 * content; other characters are copied through. All text goes into the nested LineBuffer, which
 * trims each pending line when it is flushed and appends it to the finished content. The peek
 * helpers restore the cursor and the read and skip helpers advance it, so the order of calls
 * decides what is consumed. blockTags is rebuilt for every conversion and can grow during it when
 * a pattern scan runs on a worker thread with a time limit.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.parsing.ImapResponseParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.ah.WorkerThread;
import com.aspose.email.internal.ah.ThreadStart;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * An instance keeps the cursor, source and output of one conversion in fields, so two conversions
 * running at the same time on one instance would overwrite each other's state.
 */
class HtmlToTextConverter
{
    /**
     * Text appended just before the two forced flushes in one tag branch of convertInternal.
     */
    private static final String placeholder = ByteStrings.decode(new byte[] {});
    /**
     * Maps lower-case tag names to the text appended after a tag's own branch has run, either "\n"
     * or "\t", and is filled once for all instances.
     */
    private static final Dictionary<String, String> tagReplacements;
    /**
     * Names of elements whose whole content is skipped; initBlockTags rebuilds it at the start of
     * each conversion and extractTagNames may add to it.
     */
    private List<String> blockTags;
    private LineBuffer output;
    private String source;
    private int position;

    static
    {
        // Each value is passed to LineBuffer.appendText, so outside preformatted mode "\n" ends
        // the pending line and "\t" is added to it.
        tagReplacements = new Dictionary<String, String>();
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\t");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\t");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
        tagReplacements.addItem(ByteStrings.decode(new byte[] {}), "\n");
    }

    /**
     * Two-stage text sink: lineBuffer holds the line being built and contentBuffer holds the
     * finished text, which receives only flushed lines or, in preformatted mode, raw characters.
     */
    private static class LineBuffer
    {
        private final TextBuilder contentBuffer;
        private final TextBuilder lineBuffer;
        private boolean inPre;

        public LineBuffer()
        {
            contentBuffer = new TextBuilder();
            lineBuffer = new TextBuilder();
            inPre = false;
        }

        /**
         * Returns only the pending, unflushed line, which convertInternal searches for a marker
         * before deciding to flush.
         */
        public final String getText()
        {
            return lineBuffer.toString();
        }

        public final boolean isInPre()
        {
            return inPre;
        }

        /**
         * Flushes the pending line before entering preformatted mode so that text gathered earlier
         * is not mixed into the raw content; leaving the mode flushes nothing.
         */
        public final void setPreformatted(boolean preformatted)
        {
            if (preformatted && lineBuffer.length() > 0)
            {
                flushLine(false);
            }
            inPre = preformatted;
        }

        public final void appendText(String text)
        {
            for (int i = 0; i < text.length(); i++)
            {
                appendChar(text.charAt(i));
            }
        }

        /**
         * In preformatted mode every character, newlines included, goes straight to contentBuffer;
         * otherwise a newline ends the current line and no newline character is stored.
         */
        public final void appendChar(char ch)
        {
            if (inPre)
            {
                contentBuffer.appendChar(ch);
            }
            else if (ch == '\n')
            {
                flushLine(false);
            }
            else
            {
                lineBuffer.appendChar(ch);
            }
        }

        /**
         * Trims the pending line, wraps it in a format pattern when it began with whitespace, and
         * swaps one substring for a space. With keepSpace false, a line that trims to nothing is
         * dropped; with keepSpace true, the result is appended even when empty.
         */
        public final void flushLine(boolean keepSpace)
        {
            String amp = lineBuffer.length() > 0 && CharHelper.isWhiteSpace(lineBuffer.charAt(0)) ?
                StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { StringHelper.trim(lineBuffer.toString()) }) :
                StringHelper.trim(lineBuffer.toString());

            if (keepSpace)
            {
                contentBuffer.append(StringHelper.replace(amp, ByteStrings.decode(new byte[] {}), " "));
            }
            else if (StringHelper.trim(amp).length() > 0)
            {
                contentBuffer.append(StringHelper.replace(amp, ByteStrings.decode(new byte[] {}), " "));
            }

            // Clears the pending line in every case, so a dropped line is not carried into the
            // next one.
            lineBuffer.setLength(0);
        }

        /**
         * Flushes any pending line so trailing text is not lost, then returns the accumulated
         * content; convertInternal calls this once, at the end.
         */
        public final String finish()
        {
            if (lineBuffer.length() > 0)
            {
                flushLine(false);
            }
            return contentBuffer.toString();
        }
    }

    /**
     * Recreated on each conversion so that names added by extractTagNames in an earlier run do not
     * carry over.
     */
    private void initBlockTags()
    {
        blockTags = new List<String>();
        blockTags.addItem(ByteStrings.decode(new byte[] {}));
        blockTags.addItem(ByteStrings.decode(new byte[] {}));
        blockTags.addItem(ByteStrings.decode(new byte[] {}));
        blockTags.addItem(ByteStrings.decode(new byte[] {}));
    }

    /**
     * Stores the callback, which convertInternal hands the raw markup of elements whose peeked
     * name matches; conversion runs with skipMeta false.
     */
    public final String convert(String source, HyperlinkRenderingCallback callback)
    {
        linkCallback = callback;
        return convertInternal(source, false);
    }

    /**
     * Set only by convert, so a direct call to convertInternal uses whatever callback an earlier
     * convert call left here.
     */
    private HyperlinkRenderingCallback linkCallback;

    /**
     * Returns null for null input. skipMeta turns on the alt-text and image-fallback branches and
     * makes readTag leave the cursor inside the attributes of two tag names.
     */
    public final String convertInternal(String source, boolean skipMeta)
    {
        if (source == null)
        {
            return null;
        }

        initBlockTags();

        output = new LineBuffer();
        // Two substrings are replaced with "*" before scanning, so no branch below ever sees them.
        this.source = StringHelper.replace(StringHelper.replace(source, ByteStrings.decode(new byte[] {}), "*"), ByteStrings.decode(new byte[] {}), "*");
        position = 0;

        // imageFallback is captured at one tag and emitted, then cleared, at a later one. listType
        // is 0 outside lists, 1 or 2 inside them, with 2 numbering the items.
        String imageFallback = StringHelper.EMPTY;
        int listType = 0;
        int listIndex = 0;
        // needParagraph lets only the first matching tag force the double flush, and
        // insideBlockTag, once set, suppresses it.
        boolean needParagraph = true;
        boolean insideBlockTag = false;

        while (!isAtEnd())
        {
            char ch = currentChar();

            if (ch == '<')
            {
                // peekTagName does not move the cursor, so readElementContent starts at this '<'
                // and returns the raw markup through the end of the closing tag; the callback's
                // text replaces it and the tag handling below is skipped.
                if (linkCallback != null && "".equals(peekTagName()))
                {
                    String content = readElementContent("");
                    output.appendText(linkCallback.invoke(content));
                    continue;
                }

                // readTag consumes the whole tag, and the array carries its hidden flag back out.
                boolean[] hiddenFlag = { false };
                String tag = StringHelper.toLower(readTag(skipMeta, hiddenFlag));
                boolean isHidden = hiddenFlag[0];

                // A hidden element is dropped through its first closing tag of the same name, and
                // no replacement text is added for it.
                if (isHidden)
                {
                    skipToClosingTag(tag, skipMeta);
                    continue;
                }

                // readTag has already passed the first '>', so skipTag then discards everything up
                // to and including the next '>'.
                if (ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    skipTag();
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    // Enters preformatted mode, then drops whitespace through the first newline so
                    // the line break right after the opening tag is not copied.
                    output.setPreformatted(true);
                    skipToLineEnd();
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    output.setPreformatted(false);
                }
                else if (skipMeta && ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    // readTag left the cursor inside this tag's attributes, so readUrlValue reads
                    // from there and skipTag consumes the rest.
                    String alt = readUrlValue();
                    if (!StringHelper.isNullOrEmpty(alt))
                    {
                        output.appendText(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { alt }));
                    }
                    skipTag();
                }
                else if (skipMeta && "".equals(tag))
                {
                    // The value is held until the later tag that the next branch handles, and is
                    // printed only if it is non-empty.
                    imageFallback = readDelimitedValue();
                    skipTag();
                }
                else if (skipMeta && "".equals(tag) && !StringHelper.isNullOrEmpty(imageFallback))
                {
                    output.appendText(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { imageFallback }));
                    imageFallback = StringHelper.EMPTY;
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag) &&
                         StringHelper.contains(output.getText(), ByteStrings.decode(new byte[] {})))
                {
                    output.flushLine(false);
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    // Peeks at the element's text without consuming it: an exact match forces a
                    // flush that keeps an empty line, and a prefix match does a normal flush.
                    String citeContent = peekElementContent(tag);
                    if (ByteStrings.decode(new byte[] {}).equals(citeContent))
                    {
                        output.flushLine(true);
                    }
                    else if (StringHelper.startsWith(citeContent, ByteStrings.decode(new byte[] {})))
                    {
                        output.flushLine(false);
                    }
                }
                else if ("".equals(tag))
                {
                    String divContent = StringHelper.toLower(peekElementContent(tag));
                    if (StringHelper.contains(divContent, ByteStrings.decode(new byte[] {})))
                    {
                        output.flushLine(true);
                    }
                }
                else if ("".equals(tag))
                {
                    // Only the first such tag outside a block tag forces two flushes; later ones
                    // do nothing here.
                    if (needParagraph)
                    {
                        needParagraph = false;
                        if (!insideBlockTag)
                        {
                            output.flushLine(true);
                            output.flushLine(true);
                        }
                    }
                }
                else if ("".equals(tag))
                {
                    output.appendText(placeholder);
                    output.flushLine(true);
                    output.flushLine(true);
                }
                else if ("".equals(tag))
                {
                    output.flushLine(true);
                }
                else if ("".equals(tag))
                {
                    // Starting a list resets the counter, so a nested list restarts numbering and
                    // the outer list does not resume its count afterwards.
                    listType = 1;
                    listIndex = 0;
                    output.flushLine(true);
                }
                else if ("".equals(tag))
                {
                    listType = 2;
                    listIndex = 0;
                    output.flushLine(true);
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag) ||
                         ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    listType = 0;
                    listIndex = 0;
                }
                else if ("".equals(tag))
                {
                    // In a numbered list the index is pre-incremented, so the third item is
                    // formatted with 3; any other list state gets a fixed prefix.
                    if (listType == 2)
                    {
                        output.appendText(StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { ++listIndex }));
                    }
                    else
                    {
                        output.appendText(ByteStrings.decode(new byte[] {}));
                    }
                }
                else if (ByteStrings.decode(new byte[] {}).equals(tag))
                {
                    // Marks block context for the paragraph branch, then consumes a following
                    // element and scans it for more tag names to skip.
                    insideBlockTag = true;
                    extractTagNames();
                }

                // Runs for every tag that reaches this point, whichever branch ran above, so a tag
                // can both change state and add a newline or tab.
                String replacement;
                String[] out = { null };
                boolean hasReplacement = tagReplacements.tryGetValue(tag, out);
                replacement = out[0];
                if (hasReplacement)
                {
                    output.appendText(replacement);
                }

                // Checked after the replacement is added, so a block tag still contributes its
                // replacement text before its content is skipped.
                if (blockTags.containsItem(tag))
                {
                    skipToClosingTag(tag, skipMeta);
                }
            }
            else if (CharHelper.isWhiteSpace(ch))
            {
                // Outside preformatted mode, only plain spaces and characters of the tested
                // Unicode category are kept; tabs and newlines in the source are dropped, so
                // output lines break only where tags cause a flush.
                if (output.isInPre() || ch == ' ' || CharHelper.getUnicodeCategory(ch) == 0x0b)
                {
                    output.appendChar(ch);
                }
                advance();
            }
            else
            {
                output.appendChar(ch);
                advance();
            }
        }

        return ByteConverter.convert(output.finish());
    }

    /**
     * Consumes one element, lower-cases its text and strips spaces and another substring from it,
     * and gives up unless a marker remains.
     */
    private void extractTagNames()
    {
        String definitionContent = StringHelper.toLower(readElementContent(ByteStrings.decode(new byte[] {})));

        String md = StringHelper.replace(StringHelper.replace(definitionContent,
            " ", StringHelper.EMPTY),
            ByteStrings.decode(new byte[] {}), StringHelper.EMPTY);

        if (!StringHelper.contains(md, ByteStrings.decode(new byte[] {})))
        {
            return;
        }

        // Parse on a separate thread, waiting at most 3000 ms before aborting it
        WorkerThread cssParseTask = new WorkerThread(new ThreadStart() {
            @Override
            public void run()
            {
                // Each successful match whose value contains a marker and whose first group was
                // captured adds that group's text to blockTags, so that element's content is
                // skipped from then on.
                ImapResponseParser ip = new ImapResponseParser(ByteStrings.decode(new byte[] {}), 66);
                for (ImapResponse rule : ip.parse(md))
                {
                    if (rule.isSuccess() && StringHelper.contains(rule.getValue(), ByteStrings.decode(new byte[] {})) &&
                        rule.getGroups().get(1).isCaptured())
                    {
                        blockTags.addItem(rule.getGroups().get(1).getCapturedText());
                    }
                }
            }
        });
        cssParseTask.start();
        // abort runs whether or not join finished in time, and its exceptions are swallowed so
        // that conversion continues after a slow parse.
        if (!cssParseTask.join(3000))
        {
        }
        try { cssParseTask.abort(); } catch (Throwable ignored) {}
    }

    /**
     * Consumes input from the current position through the first closing tag named "/"+tagName,
     * matched without regard to case. The returned text includes that closing tag; when none
     * exists, it returns empty with the cursor at the end.
     */
    private String readElementContent(String tagName)
    {
        int start = position;
        String endTag = StringHelper.concat(new String[] { "/", tagName });

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] hiddenFlag = { false };
                boolean found = StringHelper.equalsIgnoreCase(readTag(false, hiddenFlag), endTag);
                boolean isHidden = hiddenFlag[0];
                if (found)
                {
                    return StringHelper.substring(source, start, position - start);
                }
            }
            else
            {
                advance();
            }
        }
        return StringHelper.EMPTY;
    }

    /**
     * Same scan as readElementContent, but the cursor is restored on both paths and the text stops
     * before the closing tag. For example, after "<x>" in "<x>ab</x>" it returns "ab".
     */
    private String peekElementContent(String tagName)
    {
        int savedPosition = position;
        int start = position;
        String endTag = StringHelper.concat(new String[] { "/", tagName });

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                int tagStart = position;
                boolean[] hiddenFlag = { false };
                boolean found = StringHelper.equalsIgnoreCase(readTag(false, hiddenFlag), endTag);
                boolean isHidden = hiddenFlag[0];
                if (found)
                {
                    position = savedPosition;
                    return StringHelper.substring(source, start, tagStart - start);
                }
            }
            else
            {
                advance();
            }
        }
        position = savedPosition;
        return StringHelper.EMPTY;
    }

    /**
     * The leading '/' is kept, so "</b>" yields "/b". Unlike readTag it does not skip whitespace
     * after '<', and the cursor is always restored.
     */
    protected final String peekTagName()
    {
        int savedPosition = position;
        String tag = StringHelper.EMPTY;

        if (currentChar() == '<')
        {
            advance();
            int start = position;
            if (currentChar() == '/')
            {
                advance();
            }
            while (!isAtEnd() && !CharHelper.isWhiteSpace(currentChar()) &&
                   currentChar() != '/' && currentChar() != '>')
            {
                advance();
            }
            tag = StringHelper.toLower(StringHelper.substring(source, start, position - start));
        }

        position = savedPosition;
        return tag;
    }

    /**
     * Quoted strings are skipped whole so that a '>' inside quotes does not end the tag; the final
     * advance steps past '>' and stops at the end of the source.
     */
    private void skipTag()
    {
        while (!isAtEnd() && currentChar() != '>')
        {
            if (currentChar() == '"' || currentChar() == '\'')
            {
                readQuotedString();
            }
            else
            {
                advance();
            }
        }
        advance();
    }

    /**
     * Returns the lower-case tag name, with "/" in front for closing tags, and consumes through
     * '>'. Unquoted attribute characters collect in styleAttr, and each quoted value is tested
     * against the text collected before it, so an attribute name before '=' decides whether the
     * value can mark the element hidden.
     */
    protected final String readTag(boolean skipMeta, boolean[] isHidden)
    {
        isHidden[0] = false;
        String tagName = StringHelper.EMPTY;

        if (currentChar() == '<')
        {
            advance();
            skipWhitespace();

            int start = position;

            if (currentChar() == '/')
            {
                advance();
            }
            while (!isAtEnd() && !CharHelper.isWhiteSpace(currentChar()) &&
                   currentChar() != '/' && currentChar() != '>')
            {
                advance();
            }
            tagName = StringHelper.toLower(StringHelper.substring(source, start, position - start));

            // An empty name right before '>' ends the tag at once, with no attribute scan.
            if ("".equals(tagName) && currentChar() == '>')
            {
                advance();
                return "";
            }

            boolean processAttributes = true;
            // With skipMeta, two tag names skip the attribute loop; the single advance below then
            // leaves the cursor inside their attributes for the caller.
            if (skipMeta)
            {
                processAttributes = !"".equals(tagName) && !ByteStrings.decode(new byte[] {}).equals(tagName);
            }

            TextBuilder styleAttr = new TextBuilder(300);

            while (!isAtEnd() && currentChar() != '>' && processAttributes)
            {
                if (currentChar() == '"' || currentChar() == '\'')
                {
                    String attrValue = StringHelper.toLower(readQuotedString());
                    String currentAttr = StringHelper.toLower(styleAttr.toString());

                    if (StringHelper.contains(currentAttr, ByteStrings.decode(new byte[] {})) &&
                        StringHelper.contains(attrValue, ByteStrings.decode(new byte[] {})) &&
                        StringHelper.contains(attrValue, ByteStrings.decode(new byte[] {})))
                    {
                        isHidden[0] = true;
                    }
                }
                else
                {
                    styleAttr.appendChar(currentChar());
                    advance();
                }
            }
            advance();
        }
        return tagName;
    }

    /**
     * Consumes through the first closing tag with this name, so nested elements of the same name
     * end early: in "<x><x></x>t</x>" it stops at the first "</x>". Without a closing tag it runs
     * to the end.
     */
    protected final void skipToClosingTag(String tagName, boolean skipMeta)
    {
        String endTag = StringHelper.concat(new String[] { "/", tagName });

        while (!isAtEnd())
        {
            if (currentChar() == '<')
            {
                boolean[] hiddenFlag = { false };
                boolean found = StringHelper.equalsIgnoreCase(readTag(skipMeta, hiddenFlag), endTag);
                boolean isHidden = hiddenFlag[0];
                if (found)
                {
                    return;
                }
            }
            else
            {
                advance();
            }
        }
    }

    protected final boolean isAtEnd()
    {
        return position >= source.length();
    }

    /**
     * Returns 0 past the end; 0 is not '<', a quote or whitespace, so the loops that test it stop
     * there.
     */
    protected final char currentChar()
    {
        return position < source.length() ? source.charAt(position) : 0;
    }

    protected final void advance()
    {
        // The cursor never moves past source.length(), so extra calls at the end leave it
        // unchanged.
        position = IntMath.min(position + 1, source.length());
    }

    protected final void skipWhitespace()
    {
        while (CharHelper.isWhiteSpace(currentChar()))
        {
            advance();
        }
    }

    /**
     * Drops whitespace up to and including the first '\n', and stops early at any other character.
     */
    protected final void skipToLineEnd()
    {
        while (CharHelper.isWhiteSpace(currentChar()))
        {
            char ch = currentChar();
            advance();
            if (ch == '\n')
            {
                break;
            }
        }
    }

    /**
     * Returns the text between matching quotes and leaves the cursor after the closing one. An
     * unterminated quote returns empty with the cursor at the end, and a call made off a quote
     * returns empty without moving.
     */
    protected final String readQuotedString()
    {
        String value = StringHelper.EMPTY;
        char quote = currentChar();
        if (quote == '"' || quote == '\'')
        {
            advance();
            int start = position;
            char[] delims = new char[] { quote };
            position = StringHelper.indexOfAny(source, delims, position);
            if (position < 0)
            {
                position = source.length();
            }
            else
            {
                value = StringHelper.substring(source, start, position - start);
                advance();
            }
        }
        return value;
    }

    /**
     * Compares the source at the cursor with a fixed prefix, ignoring case; on a match, the value
     * runs to the next '"'. With no closing quote it takes the rest of the source and parks the
     * cursor on the last character.
     */
    private String readDelimitedValue()
    {
        String value = StringHelper.EMPTY;
        skipWhitespace();

        String startDelimiter = StringHelper.toLower(StringHelper.substring(source, position, ByteStrings.decode(new byte[] {}).length()));
        if (ByteStrings.decode(new byte[] {}).equals(startDelimiter))
        {
            position = position + ByteStrings.decode(new byte[] {}).length();
            int endPos = StringHelper.indexOfChar(source, (char)0x22, position);
            if (endPos > 0)
            {
                value = StringHelper.substring(source, position, endPos - position);
                position = endPos + 1;
            }
            else
            {
                value = StringHelper.substringFrom(source, position);
                position = source.length() - 1;
            }
        }

        return value;
    }

    private String readUrlValue()
    {
        String url = StringHelper.EMPTY;
        skipWhitespace();

        // When the marker is missing, indexOf gives -1, so start becomes the marker length minus
        // one and the test below fails; only a marker found at index 1 or later is used.
        int start = StringHelper.indexOf(source, ByteStrings.decode(new byte[] {}), position) +
                    ByteStrings.decode(new byte[] {}).length();

        if (start > ByteStrings.decode(new byte[] {}).length())
        {
            int end = StringHelper.indexOf(source, "\"", start);
            if (end > start)
            {
                url = StringHelper.substring(source, start, end - start);
            }
        }

        // A value matching the pattern is discarded and the cursor moves past its length.
        // Otherwise the cursor stays put, and the caller's skipTag consumes the rest of the tag.
        if (ImapResponseParser.isMatch(url, ByteStrings.decode(new byte[] {})))
        {
            position = position + url.length();
            return StringHelper.EMPTY;
        }

        return url;
    }
}
