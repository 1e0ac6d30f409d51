/*
 * Turns HTML-like text into a brace-grouped rich-text string. convert first escapes backslashes,
 * braces and non-ASCII characters in the raw input. It then pulls tokens from the nested
 * HtmlTokenizer and routes them: markup goes through convertLine, which picks convertTag or
 * renderTag; entities go through encodeEntity; text is handled by its whitespace and by the mode
 * flags that earlier tags set. Tag handling shares instance state: indent, spacing and border
 * values looked up by tag prefix, a stack of open tags, a list counter, and font and color lists
 * whose positions become the numbers written for font and color attributes. Two bounded caches
 * remember spacing fallbacks and rendered templates, and convert resets none of this state, so a
 * call's result can depend on earlier calls on the same instance.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.lang.ByteParser;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.lang.SizeLimits;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.af.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * The private lookup tables are filled only in the constructor and only read afterwards; every
 * other field below is conversion state that changes while tags are processed.
 */
class HtmlToRtfConverter
{
    /**
     * Used only through isValidName, which readTag calls on the text between a '<' and the next
     * '>' when that span contains '@'; a match makes the span a plain text token instead of
     * markup.
     */
    private static final Regex namePattern = new Regex(ResourceStringDecoder.decode(new byte[]{}), 0);
    private static final String closeTag = ResourceStringDecoder.decode(new byte[]{});
    private static final String openTag = ResourceStringDecoder.decode(new byte[]{});
    /**
     * formatTag is formatted with the computed indent as argument 0 and the original tag text as
     * argument 1, and closeTag and openTag are joined before and after it for some tags in
     * renderTag and in two templates.
     */
    private static final String formatTag = ResourceStringDecoder.decode(new byte[]{});
    /**
     * attrFormat and attrValue are used only while the constructor builds tagTemplates, where each
     * is formatted with a single argument.
     */
    private static final String attrFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String attrValue = ResourceStringDecoder.decode(new byte[]{});
    private static final String endFormat = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Maps a tag's first word to a baseIndent value; applyTagStyle consults it before the tag is
     * rendered.
     */
    private final Dictionary<String, Integer> headingLevels;
    /**
     * Second baseIndent table, consulted by convertLine after the tag has been rendered, so when
     * both tables match, its value is the one later text sees.
     */
    private final Dictionary<String, Integer> alignments;
    /**
     * Maps a tag's first word to lineSpacing; a name with no exact or prefix match gets 240 in
     * updateSpacing.
     */
    private final Dictionary<String, Integer> paragraphSpacing;
    /**
     * Maps a tag's first word to borderWidth; only the values 4, 8 and 12 occur, and
     * writeParagraphBreaks keeps only the 4 bit.
     */
    private final Dictionary<String, Integer> borderWidths;
    /**
     * Maps a trimmed tag to a format string that renderTagTemplate fills with the indent and the
     * original tag text.
     */
    private final Dictionary<String, String> tagTemplates;
    /**
     * Maps an entity token to the replacement text that encodeEntity writes beside it.
     */
    private final Dictionary<String, String> entityNames;
    /**
     * Public lookup that parseColor applies before any other parsing: a key redirects a color
     * value to another value, and a key mapped to an empty value makes the color unparseable.
     */
    public final Dictionary<String, String> colorMap;
    /**
     * Changed only by updateBaseIndent, which leaves it untouched when no key matches, so an
     * indent carries over from one tag to the next.
     */
    private int baseIndent = 0;
    /**
     * Starts at 16, so text written before any tag, for example by writeLiteral, gets an offset of
     * 0 + 16 + 0 = 16.
     */
    private int lineSpacing = 16;
    private int borderWidth = 0;
    /**
     * Number given to the next list item; -1 means no numbered list is active, and convert numbers
     * text only while this is above 0.
     */
    private int listCounter = -1;
    /**
     * Set when a list-item tag is seen and cleared once the next non-whitespace text has been
     * numbered.
     */
    private boolean listItemPending;
    /**
     * A font's position in this list is the number applyAttribute writes for it and the index
     * buildFontTable emits; entries are only appended, never removed or reordered, so those
     * numbers stay stable.
     */
    private final List<NameWeight> fonts;
    /**
     * Same scheme for colors: buildColorTable writes them in list order, so an index from
     * findColorIndex names the matching table entry.
     */
    private final List<NamedColor> colors;
    /**
     * Original text of opened tags, which renderTag uses to pair each closing tag with its opener.
     */
    private final Stack<String> tagStack;
    /**
     * Scratch value read by matchesFont; findFontIndex must set it before calling fonts.findIndex.
     */
    private String fontName;
    /**
     * Scratch value read by matchesColor; findColorIndex sets it before searching.
     */
    private NamedColor currentColor;
    /**
     * inPre and inScript are recomputed on most tags in convertLine; inCss is set there and
     * cleared by convert after the first text carrying its marker; inCode switches on and off by
     * tag prefix.
     */
    private boolean inPre;
    private boolean inCss;
    private boolean inScript;
    private boolean inCode;
    /**
     * Count of tags opened by convertTag and not yet closed; a closing tag decrements it only
     * while it is positive.
     */
    private int openTagCount;
    
    /**
     * The fonts and colors lists each start with one entry, so index 0 is always taken and the
     * first font or color registered later gets index 1.
     */
    HtmlToRtfConverter() 
    {
        this.colorMap = new Dictionary<String, String>(EncodingHelper.getDefaultEncodingInfo());
        this.colorMap.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.tagStack = new Stack<String>();
        this.fonts = new List<NameWeight>();
        // Font 0 gets weight 10, the same weight findFontIndex gives later fonts; the list is
        // never emptied, so fonts.size() - 1 in renderTag is always a valid index.
        this.fonts.addItem(new NameWeight(ResourceStringDecoder.decode(new byte[]{}), 10f));
        this.colors = new List<NamedColor>();
        // Color 0 has all three components 0; findColorIndex returns 0 for any parsed color that
        // compares equal to it.
        this.colors.addItem(new NamedColor(ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)0));
        // Only three entries, with values 3, 2 and 3; a tag whose first word matches none of them
        // leaves baseIndent as it was.
        this.headingLevels = new Dictionary<String, Integer>();
        this.headingLevels.addItem(ResourceStringDecoder.decode(new byte[]{}), 3);
        this.headingLevels.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
        this.headingLevels.addItem(ResourceStringDecoder.decode(new byte[]{}), 3);
        this.alignments = new Dictionary<String, Integer>();
        this.alignments.addItem(ResourceStringDecoder.decode(new byte[]{}), 0);
        this.alignments.addItem(ResourceStringDecoder.decode(new byte[]{}), 1);
        this.alignments.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
        this.alignments.addItem(ResourceStringDecoder.decode(new byte[]{}), 2);
        // Many keys share a value, and values run from 16 to 144; any tag name matching no key is
        // given 240 by updateSpacing instead.
        this.paragraphSpacing = new Dictionary<String, Integer>();
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 48);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 48);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 32);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 32);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 16);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 16);
        this.paragraphSpacing.addItem("", 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem("", 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 64);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem("", 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 80);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 96);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 112);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 144);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 144);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 144);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 144);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 128);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 128);
        this.paragraphSpacing.addItem(ResourceStringDecoder.decode(new byte[]{}), 128);
        // Because writeParagraphBreaks uses borderWidth & 4, entries of 4 and 12 both add 4 to
        // paragraph indents and the 8 entry adds nothing there, while renderTag still adds the
        // full value.
        this.borderWidths = new Dictionary<String, Integer>();
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        // This key lets a closing tag pick up 8 by prefix when it has no exact key and this key is
        // the first prefix reached in key order.
        this.borderWidths.addItem("</", 8);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem("", 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 4);
        this.borderWidths.addItem(ResourceStringDecoder.decode(new byte[]{}), 12);
        // Each template is assembled once here: attrFormat and attrValue are formatted now with an
        // empty or fixed argument, and the whole string is formatted again per tag in
        // renderTagTemplate, with the indent as argument 0 and the original tag as argument 1.
        this.tagTemplates = new Dictionary<String, String>();
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{StringHelper.format(attrValue, new Object[]{ResourceStringDecoder.decode(new byte[]{})}), PlatformInfo.newLine(), formatTag,
                        StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{ResourceStringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{ResourceStringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{ResourceStringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{ResourceStringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{ResourceStringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        // This template ends with closeTag and the next one begins with openTag, the same pieces
        // renderTag joins around formatTag for one prefix.
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{formatTag, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY}), closeTag}));
        this.tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.concat(new String[]{openTag, ResourceStringDecoder.decode(new byte[]{}), formatTag, StringHelper.format(attrValue, new Object[]{StringHelper.EMPTY})}));
        // Four replacements are literal characters, a double quote, '<', '>' and '&', which
        // encodeEntity formats into the output along with the entity itself.
        this.entityNames = new Dictionary<String, String>();
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), "\"");
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), "<");
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ">");
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), "&");
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.entityNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Escaping runs on the raw text before tokenizing, so the tokenizer and every handler see
     * already-escaped characters. Each token is then routed by kind, and the document prefix is
     * added in front once the body is complete. Instance state is not reset here, so a second call
     * on the same object starts with the fonts, colors, tag stack, list counter and mode flags the
     * first call left.
     */
    public final String convert(String text) 
    {
        // A null argument throws before any state changes.
        ArgumentChecks.throwIfNull(text, ResourceStringDecoder.decode(new byte[]{}));
        HtmlTokenizer tokenizer = new HtmlTokenizer(escapeRtf(text));
        // The check uses the raw length: inputs over 50,000,000 characters go through
        // SizeLimits.check before the output buffer is allocated.
        if (text.length() > 50000000) SizeLimits.check();
        // The input length is only the starting capacity; the builder grows as needed.
        TextBuilder output = new TextBuilder(text.length());
        while (tokenizer.moveNext())
        {
            String token = tokenizer.getToken();
            if (tokenizer.isMarkup())
            {
                // Besides writing output, this updates the mode, list, indent, spacing and border
                // state that the text branches below depend on.
                convertLine(token, output);
            }
            else
            {
                if (tokenizer.isEntity())
                {
                    // Entity tokens come only from readEntity and end at a ';' or at the end of
                    // input; "& " arrives as ordinary text instead.
                    output.append(encodeEntity(token));
                }
                else
                {
                    int tabs = 0;
                    int newlines = 0;
                    // One-element arrays act as out parameters for countWhitespace.
                    int[] tab = new int[]{tabs};
                    int[] newline = new int[]{newlines};
                    // A token counts as layout whitespace only if it holds nothing but spaces, CR,
                    // LF and tabs and at least one LF or tab: "  " fails the second test and is
                    // written as text, while " \r\n\t" gives one newline and one tab.
                    boolean whitespaceOnly = countWhitespace(token, tab, newline) && (tab[0] > 0 || newline[0] > 0);
                    tabs = tab[0];
                    newlines = newline[0];
                    if (whitespaceOnly)
                    {
                        // Newlines become paragraph breaks and tabs become a single tab group, all
                        // indented from the current state.
                        writeParagraphBreaks(newlines, output, tabs);
                    }
                    else
                    {
                        // Only the first text after a list-item tag inside an active numbered list
                        // is numbered: with listCounter 1 the item is written with 1 and the
                        // counter becomes 2 for the next item.
                        if (listCounter > 0 && listItemPending)
                        {
                            output.appendFormat(StringHelper.concat(new String[]{}), new Object[]{listCounter, token});
                            ++listCounter;
                            listItemPending = false;
                        }
                        else
                        {
                            // Preformatted text keeps its line structure: a token containing the
                            // marker has it replaced by a two-part sequence, otherwise each "\n"
                            // gets a prefix written before it.
                            if (inPre)
                            {
                                output.append(StringHelper.contains(token, ResourceStringDecoder.decode(new byte[]{})) ? StringHelper.replace(token, ResourceStringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})})) : StringHelper.replace(token, "\n", StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), "\n"})));
                            }
                            else
                            {
                                if (inScript)
                                {
                                    // Script content is written as its own indented group rather
                                    // than inline.
                                    writeLiteral(output, token);
                                }
                                else
                                {
                                    // Only text containing the marker is rewritten here, and inCss
                                    // is cleared after that first such token, so later text is
                                    // handled normally.
                                    if (inCss && StringHelper.contains(token, ResourceStringDecoder.decode(new byte[]{})))
                                    {
                                        output.append(StringHelper.replace(Regex.replace(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                                        inCss = false;
                                    }
                                    else
                                    {
                                        // Unlike the style branch, inCode stays set here;
                                        // convertLine clears it when it sees the closing prefix.
                                        if (inCode && StringHelper.contains(token, ResourceStringDecoder.decode(new byte[]{})))
                                        {
                                            output.append(StringHelper.replace(Regex.replace(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                                        }
                                        else
                                        {
                                            // Ordinary text goes through a single regex
                                            // replacement.
                                            output.append(Regex.replace(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The prefix is inserted at position 0 only after the whole body has been built, and a
        // final '}' closes the output.
        output.insert(0, StringHelper.concat(new String[]{}));
        output.append("}");
        return output.toString();
    }
    
    /**
     * Stops at the first markup token. The raw value is tokenized without escaping. An empty
     * string returns true, and so does a lone trailing '<', which readTag returns as a
     * one-character text token. A '<' followed by a double quote, and an '@'-bearing span that
     * matches namePattern, also count as text.
     */
    public static boolean isPlainText(String value)
    {
        ArgumentChecks.throwIfNull(value, ResourceStringDecoder.decode(new byte[]{}));
        HtmlTokenizer tokenizer = new HtmlTokenizer(value);
        while (tokenizer.moveNext())
        {
            if (tokenizer.isMarkup())
                return false;
        }
        return true;
    }
    
    /**
     * Null yields false without running the regex.
     */
    private static boolean isValidName(String value)
    {
        return value == null ? false : namePattern.isMatch(value);
    }
    
    /**
     * Writes the token as a separate group on a new line, preceded by the current total offset;
     * baseIndent 0, lineSpacing 16 and borderWidth 0 give 16. One replacement is applied to the
     * token before the closing '}'.
     */
    private void writeLiteral(TextBuilder output, String token)
    {
        int offset = baseIndent + lineSpacing + borderWidth;
        output.append(PlatformInfo.newLine());
        output.append(ResourceStringDecoder.decode(new byte[]{}));
        output.appendInt(offset);
        output.append(' ');
        output.append(StringHelper.replace(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
        output.append('}');
    }
    
    /**
     * Writes one paragraph break per newline and, when there are tabs, one extra group holding one
     * tab marker per tab; zero counts write nothing.
     */
    private void writeParagraphBreaks(int carriageReturnCount, TextBuilder output, int tabCount)
    {
        // Only the 4 bit of borderWidth counts here: 12 & 4 is 4 and 8 & 4 is 0, so baseIndent 3
        // with borderWidth 12 gives 7 on each break.
        int pCount = borderWidth & 4;
        for (int i = 0; i < carriageReturnCount; i++)
        {
            output.append(PlatformInfo.newLine());
            output.append(ResourceStringDecoder.decode(new byte[]{}));
            output.appendInt(baseIndent + pCount);
            output.append(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (tabCount > 0)
        {
            output.append(PlatformInfo.newLine());
            output.append(ResourceStringDecoder.decode(new byte[]{}));
            // The tab group uses a fixed 240 over baseIndent, independent of lineSpacing and
            // borderWidth.
            output.appendInt(baseIndent + 240);
            for (int i = 0; i < tabCount; i++)
                output.append(ResourceStringDecoder.decode(new byte[]{}));
            output.append(" }");
        }
    }
    
    /**
     * Sets the mode flags, list state and inCode from the raw and trimmed tag, renders the tag
     * through convertTag or renderTag, and then applies the second indent table. Order matters:
     * renderTag computes its indent before the final updateBaseIndent, so that last value affects
     * later text and tags, not this one.
     */
    private void convertLine(String current, TextBuilder output)
    {
        if (!inCss)
        {
            // Style detection runs only while style mode is off, and it tests the untrimmed token.
            inCss = StringHelper.startsWith(current, ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.startsWith(current, ResourceStringDecoder.decode(new byte[]{}), (short)5);
            // If such a tag comes right after a CR LF pair in the output, the CR is overwritten
            // with a space and style mode is cancelled at once, so the following text is not
            // treated as style content.
            if (inCss && output.length() > 1 && 
                    output.charAt(output.length() - 2) == '\r' && output.charAt(output.length() - 1) == '\n')
            {
                output.setCharAt(output.length() - 2, ' ');
                inCss = false;
            }
        }
        String trimmed = StringHelper.trim(current);
        // List state is updated from every markup token, whichever renderer handles it.
        updateListState(trimmed);
        String next;
        // For one tag prefix, line breaks inside the tag are replaced by a marker and inCode turns
        // on; every other tag has its line breaks replaced by spaces, and one prefix turns inCode
        // off.
        if (StringHelper.startsWith(current, ResourceStringDecoder.decode(new byte[]{}), (short)5))
        {
            next = StringHelper.replace(current, PlatformInfo.newLine(), ResourceStringDecoder.decode(new byte[]{}));
            inCode = true;
        }
        else
        {
            next = StringHelper.replace(current, PlatformInfo.newLine(), " ");
            if (StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5))
                inCode = false;
        }
        // For every tag without this prefix, inPre and inScript are reset to whether this tag
        // opens them, so any other tag ends those modes.
        if (!StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5))
        {
            inPre = StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5);
            inScript = StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5);
        }
        // Two prefixes go to convertTag, which works from attributes and tracks openTagCount; all
        // other tags go through renderTag and the tag stack.
        if (StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.startsWith(next, ResourceStringDecoder.decode(new byte[]{}), (short)5))
            output.append(convertTag(next));
        else
            output.append(renderTag(next, trimmed));
        // This lookup uses the whole trimmed tag, not just its first word as applyTagStyle does.
        updateBaseIndent(trimmed, false);
    }
    
    /**
     * Counts LFs and tabs and ignores spaces and CRs, so "\r\n" counts as one newline. It returns
     * false at the first other character, leaving partial counts; an empty string returns true
     * with both counts at 0.
     */
    private boolean countWhitespace(String value, int[] tabs, int[] carriageReturns)
    {
        tabs[0] = 0;
        carriageReturns[0] = 0;
        for (int i = 0; i < value.length(); i++)
        {
            switch (value.charAt(i))
            {
                case ' ':
                case '\r':
                    break;
                case '\n':
                    ++carriageReturns[0];
                    break;
                case '\t':
                    ++tabs[0];
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
    
    /**
     * Each of the three lookups sets its own field from the tag's first word.
     */
    private void applyTagStyle(String tagName)
    {
        updateBaseIndent(tagName, true);
        updateSpacing(tagName);
        updateBorder(tagName);
    }
    
    /**
     * An exact key wins; otherwise the first key in the dictionary's key order that tagName starts
     * with is used, so that order decides between overlapping prefixes. With no match, baseIndent
     * is left unchanged, unlike spacing and border, which fall back to 240 and 0.
     */
    private void updateBaseIndent(String tagName, boolean headingContext)
    {
        Dictionary<String, Integer> map = headingContext ? headingLevels : alignments;
        if (map.containsKey(tagName))
        {
            baseIndent = map.get_Item(tagName);
        }
        else
        {
            for (String key : map.getKeys())
            {
                if (StringHelper.startsWith(tagName, key, (short)4))
                {
                    baseIndent = map.get_Item(key);
                    break;
                }
            }
        }
    }
    
    /**
     * Holds up to 20 spacing results for names with no exact key, including the 240 fallback, so
     * repeats skip the prefix scan.
     */
    private final BoundedCache<String, Integer> fallbackCache = new BoundedCache<String, Integer>(20);

    /**
     * Lookup order is exact key, cache, prefix scan, then 240; a name that matches nothing gives
     * lineSpacing 240, so with baseIndent 0 and borderWidth 0 renderTag uses an indent of 240.
     */
    private void updateSpacing(String tagName)
    {
        if (paragraphSpacing.containsKey(tagName))
        {
            lineSpacing = paragraphSpacing.get_Item(tagName);
        }
        else
        {
            Integer cached = fallbackCache.get(tagName);
            if (cached != null)
            {
                lineSpacing = cached;
            }
            else
            {
                boolean found = false;
                for (String key : paragraphSpacing.getKeys())
                {
                    if (StringHelper.startsWith(tagName, key, (short)4))
                    {
                        lineSpacing = paragraphSpacing.get_Item(key);
                        fallbackCache.put(tagName, lineSpacing);
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    lineSpacing = 240;
                    fallbackCache.put(tagName, lineSpacing);
                }
            }
        }
    }
    
    /**
     * Works like updateSpacing but without a cache; when nothing matches, borderWidth is reset to
     * 0, so a border value does not carry into the next unrelated tag.
     */
    private void updateBorder(String tagName)
    {
        if (borderWidths.containsKey(tagName))
        {
            borderWidth = borderWidths.get_Item(tagName);
        }
        else
        {
            boolean found = false;
            for (String key : borderWidths.getKeys())
            {
                if (StringHelper.startsWith(tagName, key, (short)4))
                {
                    borderWidth = borderWidths.get_Item(key);
                    found = true;
                    break;
                }
            }
            if (!found)
                borderWidth = 0;
        }
    }
    
    /**
     * Styles come from the first word of the trimmed tag, so "<p class=x>" yields "<p".
     * Declaration-like and self-closing tags are written directly; other opening tags are pushed,
     * and closing tags pop their opener when one is found. The result is a plain formatTag, a
     * wrapped form, a template or a font-related format.
     */
    private String renderTag(String originalTag, String trimmedTag)
    {
        int spacePos = StringHelper.indexOf(trimmedTag, ' ');
        // trimmedTag has no leading spaces, so spacePos > 0 is the only case where the first word
        // is shorter than the tag.
        if (spacePos > 0)
            applyTagStyle(StringHelper.substring(trimmedTag, 0, spacePos));
        else
            applyTagStyle(trimmedTag);
        // For example, baseIndent 2, lineSpacing 48 and borderWidth 4 give 54.
        int indent = baseIndent + lineSpacing + borderWidth;
        // readTag marks only tokens longer than one character as markup; a '!' or 'I' in second
        // place plus one of two prefixes returns here before the stack is touched.
        if ((originalTag.charAt(1) == '!' || originalTag.charAt(1) == 'I') && 
                (StringHelper.startsWith(originalTag, ResourceStringDecoder.decode(new byte[]{}), (short)4) || StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4)))
        {
            return StringHelper.format(formatTag, new Object[]{indent, originalTag});
        }
        else
        {
            if (StringHelper.equals(trimmedTag, ResourceStringDecoder.decode(new byte[]{})))
                return StringHelper.concat(new String[]{});
            boolean closing = originalTag.charAt(1) == '/';
            // Self-closing tags are written with the current indent and never pushed, so they need
            // no closing partner.
            if (!closing && StringHelper.endsWith(originalTag, "/>", (short)4))
                return StringHelper.format(formatTag, new Object[]{indent, originalTag});
            String current = tagStack.size() > 0 ? tagStack.peek() : StringHelper.EMPTY;
            // Opening tags are always pushed, and so is a closing tag met on an empty stack; in
            // both cases current becomes the pushed text.
            if (!closing || tagStack.size() == 0)
            {
                tagStack.push(originalTag);
                current = tagStack.peek();
            }
            else
            {
                // Fast path: the top of the stack is compared with startsWithTag and popped on a
                // match.
                if (!StringHelper.isNullOrEmpty(current) && startsWithTag(current, trimmedTag))
                {
                    current = tagStack.pop();
                }
                else
                {
                    // Tags above the match move to a temporary stack and the matching entry is
                    // popped; the second loop pushes the skipped tags back in their original
                    // order, so only the matched opener is removed. If nothing matches, the stack
                    // is restored whole and current ends up empty.
                    if (!StringHelper.isNullOrEmpty(current))
                    {
                        // Pop until the matching open tag is found, then restore the skipped tags
                        Stack<String> temp = new Stack<String>();
                        while (tagStack.size() > 0)
                        {
                            if (StringHelper.equals(StringHelper.trimEndChars(tagStack.peek(), new char[]{}), StringHelper.trimChars(originalTag, new char[]{})))
                            {
                                current = tagStack.pop();
                                break;
                            }
                            else
                            {
                                current = StringHelper.EMPTY;
                                temp.push(tagStack.pop());
                            }
                        }
                        while (temp.size() > 0)
                        {
                            String restored = temp.pop();
                            tagStack.push(restored);
                        }
                    }
                }
            }
            // Two tag forms bypass the stack-dependent rendering and return the font-related
            // format.
            if (!ResourceStringDecoder.decode(new byte[]{}).equals(trimmedTag) && !StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4))
            {
                // For this prefix, closeTag is placed before formatTag and openTag after it.
                if (StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4))
                    return StringHelper.format(StringHelper.concat(new String[]{closeTag, formatTag, openTag}), new Object[]{indent, originalTag});
                else
                {
                    // A non-empty current means the tag was pushed or matched, and only then is a
                    // template looked up; otherwise the plain format is used.
                    if (!StringHelper.isNullOrEmpty(current))
                        return renderTagTemplate(originalTag, trimmedTag, indent);
                    else
                        return StringHelper.format(formatTag, new Object[]{indent, originalTag});
                }
            }
            else
            {
                // fonts always keeps the constructor's entry, so fonts.size() - 1 is at least 0.
                String fontInfo = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fonts.size(),
                        fonts.get_Item(fonts.size() - 1).getWeight()});
                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{});
            }
        }
    }
    
    /**
     * Results are remembered by trimmed tag and indent. Lookup mirrors the other tables: exact
     * key, then the first prefix key in key order, then formatTag, and every outcome is stored in
     * the cache.
     */
    private String renderTagTemplate(String originalTag, String trimmedTag, int indent)
    {
        TagCacheKey cacheKey = new TagCacheKey(trimmedTag, indent);
        // Lookups and insertions use copies, so the key object built here is never the one stored
        // in the cache.
        String cachedResult = tagCache.get(cacheKey.copy());
        if (cachedResult != null) return cachedResult;
        String result;
        if (tagTemplates.containsKey(trimmedTag))
        {
            result = StringHelper.format(tagTemplates.get_Item(trimmedTag), new Object[]{TypeCast.box(indent), originalTag});
            tagCache.put(cacheKey.copy(), result);
            return result;
        }
        for (String key : tagTemplates.getKeys())
        {
            if (StringHelper.startsWith(trimmedTag, key, (short)4))
            {
                result = StringHelper.format(tagTemplates.get_Item(key), new Object[]{TypeCast.box(indent), originalTag});
                tagCache.put(cacheKey.copy(), result);
                return result;
            }
        }
        result = StringHelper.format(formatTag, new Object[]{TypeCast.box(indent), originalTag});
        tagCache.put(cacheKey.copy(), result);
        return result;
    }
    
    /**
     * Value-style key pairing a tag text with an indent; copy and the clone methods each produce a
     * new instance with the same two fields.
     */
    private static class TagCacheKey extends Struct
    {
        private String text;
        private int index;
        
        public TagCacheKey() { }
        
        public TagCacheKey(String text, int index)
        {
            this.text = text;
            this.index = index;
        }
        
        @Override
        public int hashCode()
        {
            // '*' binds tighter than '^', so a text hash of 1 with index 16 gives (1 * 397) ^ 16 =
            // 413; a null text hashes to the index alone.
            return text != null ? text.hashCode() * 397 ^ index : index;
        }
        
        /**
         * Returns the text only; the index is left out.
         */
        public String toString()
        {
            return this.text;
        }
        
        public void copyTo(TagCacheKey target)
        {
            target.text = this.text;
            target.index = this.index;
        }
        
        public TagCacheKey copy()
        {
            TagCacheKey target = new TagCacheKey();
            copyTo(target);
            return target;
        }
        
        public Object clone() { return copy(); }
        public Object Clone() { return copy(); }
        public void CloneTo(Object target) { copyTo((TagCacheKey)target); }
    }
    
    /**
     * Holds up to 100 rendered tags, keyed by trimmed tag and indent.
     */
    private final BoundedCache<TagCacheKey, String> tagCache = new BoundedCache<TagCacheKey, String>(100);
    
    /**
     * Tries, in order, a named entity from entityNames, a numeric form that a regex recognises and
     * that parses as an integer, a second regex match, and finally a generic format with the
     * entity alone. Every result passes the original entity text as format argument 0.
     */
    private String encodeEntity(String entity)
    {
        if (entityNames.containsKey(entity))
        {
            return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity, entityNames.get_Item(entity)});
        }
        if (Regex.isMatch(entity, ResourceStringDecoder.decode(new byte[]{})))
        {
            int[] reference = {0};
            // Only the middle of the entity is parsed, dropping its first 3 characters and its
            // last one; for a 9-character entity that is characters 3 to 7. A failed parse falls
            // through to the next check.
            boolean parsed = IntParser.tryParse(StringHelper.substring(entity, 3, entity.length() - 4), 515, CodePageFactory.getDefaultProvider(), reference);
            int referenceNumber = reference[0];
            if (parsed)
                return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity, TypeCast.box(referenceNumber - 65536)});
        }
        // This regex is constructed on every call that gets this far.
        Regex r = new Regex(ResourceStringDecoder.decode(new byte[]{}));
        Match m = r.match(entity);
        if (m.success())
        {
            // Matches longer than two characters are written with "&#" removed; shorter ones are
            // written beside the entity with "&#" removed from it.
            if (m.getValue().length() > 2)
                return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity, StringHelper.replace(m.getValue(), "&#", StringHelper.EMPTY)});
            return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity, m.getValue(), StringHelper.replace(entity, "&#", StringHelper.EMPTY)});
        }
        return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity});
    }
    
    /**
     * Escapes backslashes, braces and non-ASCII characters, and drops two specific sequences
     * together with the '&' or '<' in front of them. A null input returns null, though convert
     * rejects null first. Capacity starts at twice the input length.
     */
    private static String escapeRtf(String input)
    {
        if (input == null) return null;
        TextBuilder result = new TextBuilder(input.length() * 2);
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            switch (c)
            {
                case '&':
                    // When the sequence follows, neither the '&' nor the sequence is copied: i
                    // moves forward by the sequence length and the loop's i++ skips one more
                    // character, so a 4-character sequence makes 5 characters disappear.
                    if (ByteUtils.stringStartsWithAt(input, i + 1, ResourceStringDecoder.decode(new byte[]{})))
                        i += ResourceStringDecoder.decode(new byte[]{}).length();
                    else
                        result.append('&');
                    break;
                case '<':
                    if (ByteUtils.stringStartsWithAt(input, i + 1, ResourceStringDecoder.decode(new byte[]{})))
                        i += ResourceStringDecoder.decode(new byte[]{}).length();
                    else
                        result.append('<');
                    break;
                // Backslash and both braces are replaced with escaped forms so they cannot open or
                // close groups in the output.
                case '\\':
                    result.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case '{':
                    result.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case '}':
                    result.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    // ASCII passes through unchanged; each character from 0x80 up, including each
                    // half of a surrogate pair, becomes an escape prefix, an integer from
                    // Booleans.toInt32 and " ?".
                    if (c < 0x80)
                    {
                        result.append(c);
                    }
                    else
                    {
                        result.append(ResourceStringDecoder.decode(new byte[]{}));
                        result.appendInt(Booleans.toInt32(Character.valueOf(c)));
                        result.append(" ?");
                    }
                    break;
            }
        }
        return result.toString();
    }
    
    /**
     * Turns an opening tag of the prefix chosen in convertLine into a group built from its
     * attributes, and a closing tag into a closing sequence. openTagCount pairs the two, so a
     * closing tag met while the count is 0 produces empty text.
     */
    private String convertTag(String body)
    {
        if (StringHelper.startsWith(body, "</", (short)4))
        {
            if (openTagCount > 0)
            {
                --openTagCount;
                return StringHelper.concat(new String[]{});
            }
            else
            {
                return StringHelper.EMPTY;
            }
        }
        TextBuilder builder = new TextBuilder(StringHelper.concat(new String[]{}));
        // Drops a fixed-length prefix before splitting the rest into attributes.
        String content = StringHelper.substring(body, ResourceStringDecoder.decode(new byte[]{}).length());
        String[] attrs = StringHelper.split(content, new String[]{ResourceStringDecoder.decode(new byte[]{})}, 1);
        for (String attr : attrs)
        {
            // Only pieces that split into exactly a name and a value are applied; anything else is
            // ignored.
            String[] kv = StringHelper.split(attr, new char[]{}, (short)1);
            if (kv.length == 2)
            {
                String name = StringHelper.trimChars(kv[0], new char[]{});
                String value = StringHelper.replace(kv[1], ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                // Spaces, quotes, '>' and line breaks are trimmed from both ends, so a value
                // written as "red"> arrives as red.
                value = StringHelper.trimChars(value, ' ', '"', '>', '\n', '\r');
                applyAttribute(name, value, builder);
            }
        }
        builder.append(ResourceStringDecoder.decode(new byte[]{}));
        // Every opening tag increments the count, even when no attribute was applied, so its
        // closing tag still emits the closing sequence.
        openTagCount++;
        return StringHelper.concat(new String[]{PlatformInfo.newLine(), builder.toString()});
    }
    
    /**
     * The name's position in tagIndex picks the handler: 0 calls findFontIndex, 1 calls
     * findColorIndex, 2 calls fontSizeFor, and any other position, including a name not in the
     * table, writes nothing. Each handler writes only when it gets a usable result.
     */
    private void applyAttribute(String name, String value, TextBuilder builder)
    {
        switch (tagIndex.indexOf(name))
        {
            case 0:
                int fontIndex = -1;
                try
                {
                    fontIndex = findFontIndex(value);
                }
                catch (Throwable e)
                {
                    fontIndex = findFontIndex(ResourceStringDecoder.decode(new byte[]{}));
                }
                // findFontIndex returns -1 only for an empty value, and nothing is written in that
                // case.
                if (fontIndex >= 0)
                    builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(fontIndex)});
                break;
            case 1:
                // -1 means parseColor returned null, and nothing is written then.
                int colorIndex = findColorIndex(value);
                if (colorIndex >= 0)
                    builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(colorIndex)});
                break;
            case 2:
                String size = fontSizeFor(value);
                if (!StringHelper.isNullOrEmpty(size))
                    builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{size});
                break;
            default:
                break;
        }
    }
    
    /**
     * Positions matter: 0 to 2 are attribute names for applyAttribute, 3 to 5 are the size values
     * "2", "3" and "4" for fontSizeFor, and 6 to 11 are font names for mapCharset.
     */
    private static final ExtensionTable tagIndex = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "2", "3",
            "4", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
    
    /**
     * Uses the same table: "2" gives "20", "3" gives "24" and "4" gives "28"; any other value
     * gives null, and applyAttribute then writes nothing.
     */
    private String fontSizeFor(String name)
    {
        switch (tagIndex.indexOf(name))
        {
            case 3:
                return "20";
            case 4:
                return "24";
            case 5:
                return "28";
            default:
                return null;
        }
    }
    
    /**
     * Takes the text before the first comma as the name, so "A, B" gives "A". It returns the
     * position of the first font whose name is equal by StringHelper.areEqual, or appends the name
     * with weight 10 and returns the old size, for example 1 after the constructor's entry. Null
     * or empty input returns -1 and adds nothing.
     */
    private int findFontIndex(String value)
    {
        if (StringHelper.isNullOrEmpty(value)) return -1;
        // Stored in a field because the predicate reads it through matchesFont.
        fontName = StringHelper.split(value, ',')[0];
        int index = fonts.findIndex(new Predicate()
                                    {
                                        public boolean matches(NameWeight font)
                                        {
                                            return HtmlToRtfConverter.this.matchesFont(font);
                                        }
                                        
                                        @Override
                                        public boolean invoke(Object obj) { return matches((NameWeight)obj); }
                                    });
        if (index < 0)
        {
            fonts.addItem(new NameWeight(fontName, 10f));
            index = fonts.size() - 1;
        }
        return index;
    }
    
    private boolean matchesFont(NameWeight font)
    {
        return StringHelper.areEqual(font.getName(), fontName);
    }
    
    /**
     * Returns the index of the first color that compares equal, appending the parsed color when
     * none does; an unparseable value returns -1 and leaves currentColor null.
     */
    private int findColorIndex(String value)
    {
        currentColor = parseColor(value);
        if (currentColor != null)
        {
            int index = colors.findIndex(new Predicate()
                                         {
                                             public boolean matches(NamedColor color)
                                             {
                                                 return HtmlToRtfConverter.this.matchesColor(color);
                                             }
                                             
                                             @Override
                                             public boolean invoke(Object obj) { return matches((NamedColor)obj); }
                                         });
            if (index < 0)
            {
                colors.addItem(currentColor);
                index = colors.size() - 1;
            }
            return index;
        }
        return -1;
    }
    
    private boolean matchesColor(NamedColor color)
    {
        // currentColor is non-null whenever findColorIndex reaches the search, so this call always
        // has a receiver.
        return currentColor.compareColor(color) == 0;
    }
    
    /**
     * Resolution order is the colorMap redirect, a case-insensitive name match against
     * NamedColor.getPalette(), and then two numeric forms recognised by regexes, each of which
     * needs exactly three matched components.
     */
    private NamedColor parseColor(String value)
    {
        if (StringHelper.isNullOrEmpty(value)) return null;
        if (colorMap.containsKey(value))
        {
            value = colorMap.get_Item(value);
            if (StringHelper.isNullOrEmpty(value)) return null;
        }
        for (NamedColor hint : NamedColor.getPalette())
        {
            // Both names are lowered before comparing, so case does not matter, and the palette
            // object itself is returned.
            if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(hint.getName())
                    && StringHelper.areEqual(StringHelper.toLower(hint.getName()), StringHelper.toLower(value)))
                return hint;
        }
        // For this first numeric form, any count other than three returns null at once, without
        // trying the second form.
        if (Regex.isMatch(value, ResourceStringDecoder.decode(new byte[]{}), 66))
        {
            MatchCollection matches = Regex.matches(value, ResourceStringDecoder.decode(new byte[]{}));
            if (matches.getCount() == 3)
                return new NamedColor(ByteParser.parse(matches.get(0).getValue()), ByteParser.parse(matches.get(1).getValue()), ByteParser.parse(matches.get(2).getValue()));
            return null;
        }
        // This form is tested on the value with some trailing characters trimmed, but the
        // components are taken from the untrimmed value and parsed with a different number style.
        if (Regex.isMatch(StringHelper.trimEndChars(value, new char[]{}), ResourceStringDecoder.decode(new byte[]{})))
        {
            MatchCollection matches = Regex.matches(value, ResourceStringDecoder.decode(new byte[]{}));
            if (matches.getCount() == 3)
                return new NamedColor(ByteParser.parse(matches.get(0).getValue(), 512), ByteParser.parse(matches.get(1).getValue(), 512), ByteParser.parse(matches.get(2).getValue(), 512));
        }
        return null;
    }
    
    /**
     * Compares from index 1 without regard to case, ignores trailing '>' and '/' on otherTag, and
     * stops at the end of the shorter range, returning true if every compared pair matched.
     * "<div>" against "<di>" compares d and i and returns true; "<a>" against "<ab>" fails on '>'
     * against 'b'. Index 1 is compared directly, so a '/' there is compared like any other
     * character.
     */
    private static boolean startsWithTag(String tag, String otherTag)
    {
        int i = 1, j = 1;
        int otherTagLength = otherTag.length() - 1;
        for (; otherTagLength > 0; otherTagLength--)
        {
            if (otherTag.charAt(otherTagLength) != '>' && otherTag.charAt(otherTagLength) != '/')
                break;
        }
        while (i < tag.length() && j <= otherTagLength)
        {
            if (CharHelper.toLower(tag.charAt(i++)) != CharHelper.toLower(otherTag.charAt(j++)))
                return false;
        }
        return true;
    }
    
    /**
     * Writes a header line, then one entry per font with its index, its mapCharset value and its
     * name, separated by line breaks with none after the last, and ends with a "}" line; entry i
     * carries the number applyAttribute wrote for that font.
     */
    private String buildFontTable()
    {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        for (int i = 0; i < fonts.size(); i++)
        {
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(i), mapCharset(fonts.get_Item(i).getName()), fonts.get_Item(i).getName()}));
            if (i < fonts.size() - 1)
                builder.append(PlatformInfo.newLine());
        }
        builder.appendLine("}");
        return builder.toString();
    }
    
    /**
     * Font names at table positions 6 to 11 map to four values, with 7, 8 and 9 sharing one; every
     * other name gets the default.
     */
    private static String mapCharset(String name)
    {
        switch (tagIndex.indexOf(name))
        {
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
            case 8:
            case 9:
                return ResourceStringDecoder.decode(new byte[]{});
            case 10:
                return ResourceStringDecoder.decode(new byte[]{});
            case 11:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return ResourceStringDecoder.decode(new byte[]{});
        }
    }
    
    /**
     * Writes one entry per color in list order from its red, green and blue values, then "}", so
     * entry i is the color for which findColorIndex returned i.
     */
    private String buildColorTable()
    {
        TextBuilder tbl = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        for (NamedColor current : colors)
        {
            tbl.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(current.getRed()), 
            TypeCast.box(current.getGreen()), TypeCast.box(current.getBlue()) }));
        }
        tbl.append("}");
        return tbl.toString();
    }
    
    /**
     * Three independent prefix checks: one marks a list item pending, one starts numbering at 1,
     * and one stops numbering with -1. A list item outside a numbered list sets only the pending
     * flag, so convert leaves its text unnumbered.
     */
    private void updateListState(String trimmedTag)
    {
        if (StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4))
            listItemPending = true;
        if (StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4))
            listCounter = 1;
        if (StringHelper.startsWith(trimmedTag, ResourceStringDecoder.decode(new byte[]{}), (short)4))
            listCounter = -1;
    }
    
    /**
     * Yields text, entity and markup tokens one at a time. moveNext picks a reader by the
     * character at position, and the reader sets token, updates the flags and moves position past
     * the token. readText still sees the previous token in token and uses it to decide how far to
     * read, and ampIndex keeps the next '&' position between calls.
     */
    private static class HtmlTokenizer
    {
        private final String input;
        private int position;
        private boolean isMarkup;
        private boolean isEntity;
        private String token;
        /**
         * Starts at 0, so the first readText always searches; once it becomes -1 it stays there,
         * because no '&' exists at or after that point.
         */
        private int ampIndex;
        
        public HtmlTokenizer(String input)
        {
            this.input = input;
            this.position = 0;
        }
        
        public final String getToken() { return token; }
        public final boolean isMarkup() { return isMarkup; }
        public final boolean isEntity() { return isEntity; }
        
        /**
         * Returns false only at the end of input; every other call yields exactly one token.
         */
        public final boolean moveNext()
        {
            if (position >= input.length()) return false;
            switch (input.charAt(position))
            {
                case '&':
                    return readEntity();
                case '<':
                    return readTag();
                default:
                    return readText();
            }
        }
        
        private boolean readText()
        {
            int start = position;
            skipWhitespace();
            // After certain previous tokens, text runs to the first of two end markers, or to the
            // end of input, and is unescaped.
            if (ResourceStringDecoder.decode(new byte[]{}).equals(token) || ResourceStringDecoder.decode(new byte[]{}).equals(token))
            {
                int end = StringHelper.indexOf(input, ResourceStringDecoder.decode(new byte[]{}), start);
                // The second marker is searched for only when the first does not occur anywhere
                // after start.
                if (end < 0) end = StringHelper.indexOf(input, ResourceStringDecoder.decode(new byte[]{}), start);
                position = end >= 0 ? end : input.length();
                token = unescape(StringHelper.substring(input, start, position - start));
            }
            else
            {
                int angleIndex = StringHelper.indexOf(input, '<', start);
                // Refreshes the stored '&' position once reading has reached or passed it.
                if (ampIndex >= 0 && ampIndex <= start)
                    ampIndex = StringHelper.indexOf(input, '&', start);
                // Text stops at an earlier '&' unless the previous token was a certain markup
                // token, in which case it runs on to the next '<'. When no '<' follows, angleIndex
                // is -1, this test fails and the text runs to the end of input.
                if (ampIndex >= 0 && ampIndex < angleIndex)
                {
                    position = isMarkup() && !isEntity() && ResourceStringDecoder.decode(new byte[]{}).equals(token) ? (angleIndex >= 0 ? angleIndex : input.length()) : ampIndex;
                }
                else
                {
                    position = angleIndex >= 0 ? angleIndex : input.length();
                }
                token = StringHelper.substring(input, start, position - start);
            }
            isMarkup = false;
            isEntity = false;
            return true;
        }
        
        /**
         * "& " becomes the one-character text token "&". Otherwise the entity runs through the
         * next ';' inclusive, or to the end of input when there is none, because skip turns the -1
         * from indexOf into the input length.
         */
        private boolean readEntity()
        {
            int start = position;
            if (input.length() > position + 1 && input.charAt(position + 1) == ' ')
            {
                skip(1);
                token = StringHelper.substring(input, start, position - start);
                isMarkup = false;
                isEntity = false;
                return true;
            }
            position = StringHelper.indexOf(input, ';', position);
            skip(1);
            token = StringHelper.substring(input, start, position - start);
            isMarkup = false;
            isEntity = true;
            return true;
        }
        
        private boolean readTag()
        {
            int start = position;
            int right = StringHelper.indexOf(input, '>', start);
            // If the span up to '>' (or to the end when there is no '>') contains '@' and the text
            // inside matches namePattern, the span through '>' is returned as text.
            if (containsAtSign(input, start, right >= 0 ? right : input.length())
                    && isValidName(right == -1 ? StringHelper.substring(input, start + 1) : StringHelper.substring(input, start + 1, right - start - 1)))
            {
                position = right;
                skip(1);
                token = StringHelper.substring(input, start, position - start);
                isMarkup = false;
                return true;
            }
            skip(1);
            char next = peekChar(0);
            // A '<' followed by a double quote is read through an end marker, or to the end when
            // the marker is missing, and returned as text.
            if (next == '"')
            {
                String endTag = ResourceStringDecoder.decode(new byte[]{});
                position = StringHelper.indexOf(input, endTag, position, (short)4);
                skip(endTag.length());
                token = StringHelper.substring(input, start, position - start);
                isMarkup = false;
                return true;
            }
            // Comments are markup: they are read through their end marker, unescaped and given one
            // replacement, and convertLine then handles them.
            if (next == '!' && peekChar(1) == '-' && peekChar(2) == '-')
            {
                String endTag = ResourceStringDecoder.decode(new byte[]{});
                position = StringHelper.indexOf(input, endTag, position, (short)4);
                skip(endTag.length());
                token = StringHelper.substring(input, start, position - start);
                token = unescape(token);
                token = StringHelper.replace(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                isMarkup = true; return true;
            }
            // Any other tag runs through the next '>', or to the end if there is none; a lone '<'
            // at the very end gives a one-character token, which is not marked as markup.
            position = right;
            skip(1);
            token = StringHelper.substring(input, start, position - start);
            isMarkup = token.length() > 1; isEntity = false;
            return true;
        }
        
        private String unescape(String value)
        {
            return Regex.replace(value, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        
        /**
         * Scans the half-open range from start up to but not including end.
         */
        private boolean containsAtSign(String text, int start, int end)
        {
            for (int i = start; i < end; i++)
            {
                if (text.charAt(i) == '@')
                    return true;
            }
            return false;
        }
        
        /**
         * Returns character 0 past the end, so the checks in readTag simply fail near the end of
         * input.
         */
        private char peekChar(int offset)
        {
            int newPosition = position + offset;
            if (newPosition < input.length())
                return input.charAt(newPosition);
            return (char)0;
        }
        
        /**
         * A position of -1 left by a failed indexOf, or one that would pass the end, is clamped to
         * the input length; position 10 with length 12 and skip(5) gives 12.
         */
        private void skip(int value)
        {
            int newPosition = position + value;
            if (position == -1 || newPosition > input.length())
                position = input.length();
            else
                position = newPosition;
        }
        
        private void skipWhitespace()
        {
            int length = input.length();
            while (position < length && CharHelper.isWhiteSpace(input.charAt(position)))
                ++position;
        }
    }
}
