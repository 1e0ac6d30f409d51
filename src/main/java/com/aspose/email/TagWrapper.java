/*
 * Builds markup strings by splicing a value or content into the inherited template at the first of
 * several decoded marker strings. It tries each marker in turn and falls back to wrapping or
 * appending when none is found. wrapValue handles values and is also reached through applyAffix;
 * when mode is 0 it writes the appendFormatting output after the value, and in any other mode
 * before it. wrapContent runs its own three-marker cascade with no formatting. An empty or null
 * template skips all searching in both methods and just formats the input with a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;

/// <summary>
/// Internal use only. Formatter that inserts a value or content into its tag template.
/// </summary>
class TagWrapper extends TagFormatterBase {

    /**
     * Reads the inherited template and mode, writes each branch's output into one TextBuilder and
     * returns that builder's text.
     */
    @Override
    public String wrapValue(String v) {
        if (StringHelper.isNullOrEmpty(template)) {
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{v});
        }
        TextBuilder sb = new TextBuilder();

        if (this.mode == 0) {
            int index = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (index >= 0) {
                // positioning by ">" rather than by the length of the match
                int pos = StringHelper.indexOfFrom(template, ">", index, (short) 5);
                // A closing '>' after the match moves the split point just past it: with the match
                // at 3 and '>' at 10, pos becomes 11, so characters 0 to 10 come first, then the
                // value and formatting, then the rest.
                if (pos > 0) {
                    pos++;
                } else {
                    // no closing bracket, fall back to a fixed offset from the match
                    pos = index + 6;
                }
                sb.append(StringHelper.substring(template, 0, pos));
                sb.append(v);
                appendFormatting(sb);
                // The third argument of substring is a length, so template.length() - pos takes
                // everything from pos onward; for a 20-character template and pos 11 that is 9
                // characters.
                sb.append(StringHelper.substring(template, pos, template.length() - pos));
            } else if (index == -1) {
                // Reached only when the first marker is absent; the next two markers are tried in
                // order, and each splits the template into a part before the inserted value, a
                // middle up to a closing match and a tail.
                int classIndex = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                if (classIndex >= 0) {
                    int closeIndex = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                    // The split point sits right after the matched marker and is computed from the
                    // decoded marker's length rather than from a bracket.
                    int pos = classIndex + ResourceStringDecoder.decode(new byte[]{}).length();
                    sb.append(StringHelper.substring(template, 0, pos));
                    sb.append(ResourceStringDecoder.decode(new byte[]{}));
                    sb.append(v);
                    appendFormatting(sb);
                    // A close match at position 0 is handled the same as no match: the remaining
                    // text is copied whole and the closing piece goes at the very end.
                    if (closeIndex > 0) {
                        sb.append(StringHelper.substring(template, pos, closeIndex - pos));
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        sb.append(StringHelper.substring(template, closeIndex, template.length() - closeIndex));
                    } else {
                        sb.append(StringHelper.substring(template, pos, template.length() - pos));
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                    }
                } else {
                    int tagIndex = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                    if (tagIndex >= 0) {
                        int closeIndex = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                        int pos = tagIndex + ResourceStringDecoder.decode(new byte[]{}).length();
                        sb.append(StringHelper.substring(template, 0, pos));
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        sb.append(v);
                        appendFormatting(sb);
                        if (closeIndex > 0) {
                            sb.append(StringHelper.substring(template, pos, closeIndex - pos));
                            sb.append(ResourceStringDecoder.decode(new byte[]{}));
                            sb.append(StringHelper.substring(template, closeIndex, template.length() - closeIndex));
                        } else {
                            sb.append(StringHelper.substring(template, pos, template.length() - pos));
                            sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        }
                    } else {
                        // nothing found, wrap the whole template
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        sb.append(v);
                        appendFormatting(sb);
                        sb.append(template);
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                        sb.append(ResourceStringDecoder.decode(new byte[]{}));
                    }
                }
            }
        } else {
            // In any mode other than 0, formatting is written before the value; when the marker is
            // missing, both are appended after the whole template.
            int pos = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (pos >= 0) {
                sb.append(StringHelper.substring(template, 0, pos));
                appendFormatting(sb);
                sb.append(v);
                sb.append(StringHelper.substring(template, pos, template.length() - pos));
            } else if (pos == -1) {
                sb.append(template);
                appendFormatting(sb);
                sb.append(v);
            }
        }
        return sb.toString();
    }

    /**
     * Unlike wrapValue, this ignores mode and never calls appendFormatting; the first marker takes
     * the raw content, while the later two run it through a decoded format pattern.
     */
    public final String wrapContent(String content) {
        if (StringHelper.isNullOrEmpty(template)) {
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{content});
        }
        TextBuilder sb = new TextBuilder();
        int pos = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
        if (pos >= 0) {
            sb.append(StringHelper.substring(template, 0, pos));
            sb.append(content);
            sb.append(StringHelper.substring(template, pos, template.length() - pos));
        } else {
            int secondPos = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            if (secondPos >= 0) {
                sb.append(StringHelper.substring(template, 0, secondPos));
                sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{content});
                sb.append(StringHelper.substring(template, secondPos, template.length() - secondPos));
            } else {
                int thirdPos = StringHelper.indexOf(template, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
                if (thirdPos >= 0) {
                    // separate by the next ">"
                    int end = StringHelper.indexOfStartingAt(template, ">", thirdPos);
                    // If no '>' follows, end is -1, so end + 1 is 0 and the formatted content
                    // lands before the whole template.
                    sb.append(StringHelper.substring(template, 0, end + 1));
                    sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{content});
                    sb.append(StringHelper.substring(template, end + 1, template.length() - (end + 1)));
                } else {
                    // With no marker at all, the output is only the formatted content and the
                    // template text is dropped.
                    sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{content});
                }
            }
        }
        return sb.toString();
    }

    @Override
    public String applyAffix(String text) {
        // Affixes go through wrapValue, so they get the same mode-dependent placement and
        // formatting as values.
        return wrapValue(text);
    }

    @Override
    protected String getDelimiter() {
        // Delimiter and marker resolve to the same decoded string, so an override of getMarker
        // changes both.
        return getMarker();
    }

    @Override
    protected String getMarker() {
        return ResourceStringDecoder.decode(new byte[]{});
    }
}
