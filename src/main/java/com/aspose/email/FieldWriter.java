/*
 * Appends indented text for named blocks and fields to a TextBuilder, keeping no state of its own.
 * writeNested writes an opening line at a given depth, lets a callback write the contents one
 * level deeper, then writes a closing line at the original depth. Each field writer formats its
 * name and value into one string and emits it through writeBlockEnd, so every line follows the
 * same indentation rule. Each overload without addLineBreak passes true.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;

class FieldWriter {

    public final void writeNested(TextBuilder builder, int depth, String blockName, String closingText, Action<Integer> writeFunc)
    {
        writeNested(builder, depth, true, blockName, closingText, writeFunc);
    }

    public final void writeNested(TextBuilder builder, int depth, boolean addLineBreak, String blockName, String closingText,
            Action<Integer> writeFunc)
    {
        // When addLineBreak is false, the decoded text is not appended first, so the opening line
        // continues whatever the builder already holds.
        if (addLineBreak)
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        // Two indent units per depth level; the number placed in the pattern is this indent plus
        // the text length, e.g. depth 3 with a four-character blockName gives 10.
        int totalIndent = 2 * depth;
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), IntParser.format(totalIndent + blockName.length()), ResourceStringDecoder.decode(new byte[]{})}), new Object[]{blockName}); 
        // The callback gets depth + 1, so anything it writes through these methods sits one level
        // deeper than the opening and closing lines.
        writeFunc.invoke(depth + 1);
        // The closing line uses closingText's own length with the same indent, so its number
        // matches the opening line's whenever both texts have equal length.
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), IntParser.format(totalIndent + closingText.length()), "}"}), new Object[]{closingText});
    }

    public final void writeBlockEnd(TextBuilder builder, int depth, boolean addLineBreak, String blockName)
    {
        if (addLineBreak)
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        builder.appendFormat(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), IntParser.format(2 * depth + blockName.length()), "}"}), new Object[]{blockName}); 
    }

    public final void writeStringField(TextBuilder builder, int depth, String fieldName, String fieldValue)
    {
        writeStringField(builder, depth, true, fieldName, fieldValue);
    }

    public final void writeStringField(TextBuilder builder, int depth, boolean addLineBreak, String fieldName, String fieldValue)
    {
        String str;
        // A null value selects a separate pattern that takes only the field name, and no escaping
        // is done.
        if (fieldValue == null)
        {
            str = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fieldName});
        }
        else
        {
            TextBuilder sbEscaped = new TextBuilder();
            char chVar;

            for (int i = 0; i < fieldValue.length(); i++)
            {
                chVar = fieldValue.charAt(i);
                // Six characters (double quote, line feed, carriage return, tab, form feed,
                // backslash) are each replaced by a decoded replacement; all others are copied
                // unchanged, so a value without them passes through as is.
                switch (chVar)
                {
                    case '\"':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case '\n':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case '\r':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case '\t':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case '\f':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case '\\':
                        sbEscaped.append(ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        sbEscaped.append(chVar);
                        break;
                }
            }
            str = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fieldName, sbEscaped}); 
        }

        // String, boolean and int fields all end here, which supplies the indentation and the
        // optional leading text.
        writeBlockEnd(builder, depth, addLineBreak, str);
    }

    public final void writeBooleanField(TextBuilder builder, int depth, String fieldName, boolean value)
    {
        writeBooleanField(builder, depth, true, fieldName, value);
    }

    public final void writeBooleanField(TextBuilder builder, int depth, boolean addLineBreak, String fieldName, boolean value)
    {
        writeBlockEnd(builder, depth, addLineBreak, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fieldName, Boolean.valueOf(value)})); 
    }

    public final void writeIntField(TextBuilder builder, int depth, String fieldName, int value)
    {
        writeIntField(builder, depth, true, fieldName, value);
    }

    public final void writeIntField(TextBuilder builder, int depth, boolean addLineBreak, String fieldName, int value)
    {
        writeBlockEnd(builder, depth, addLineBreak, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fieldName, Integer.valueOf(value)})); 
    }
}
