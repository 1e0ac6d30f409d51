/*
 * Base for formatters that hold a mode, a repeat count, a template string and an extra-repeat
 * flag. Several setters write the same field under different names, and format, wrapValue and
 * apply all pass the text to the subclass's applyAffix. Subclasses supply the delimiter and can
 * use the append helpers to repeat it into a TextBuilder.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

abstract class TagFormatterBase {
    public final void setLevel(int value) {
        mode = value;
    }

    // the mode: where the value goes (affix position, tag kind)
    protected int mode = 0;

    public final void setMode(int value) {
        setLevel(value);
    }

    final void setMarker(int value) {
        setLevel(value);
    }

    public final void setCount(int value) {
        mCount = value;
    }

    protected int mCount;

    public final void setIndent(int value) {
        setCount(value);
    }

    public final void setDelimiter(String value) {
        template = value;
    }

    // the text the formatted values are put into
    protected String template;

    /**
     * Replaces the template with value; nothing is added to the existing text.
     */
    public final void append(String value) {
        setDelimiter(value);
    }

    final void load(String value) {
        setDelimiter(value);
    }

    final void setContent(String value) {
        setDelimiter(value);
    }

    public final void setIncludeExtra(boolean value) {
        mIncludeExtra = value;
    }

    protected boolean mIncludeExtra;

    public final void setEnabled(boolean value) {
        setIncludeExtra(value);
    }

    public abstract String applyAffix(String text);

    public final String format(String text) {
        return applyAffix(text);
    }

    // the names the subclasses give the formatting and its marker
    public String wrapValue(String text) {
        return applyAffix(text);
    }

    public String apply(String text) {
        return applyAffix(text);
    }

    protected abstract String getDelimiter();

    protected String getMarker() {
        return getDelimiter();
    }

    protected String getTagName() {
        return getDelimiter();
    }

    protected final void appendDelimiters(TextBuilder result) {
        // Writes the delimiter mCount times, or once more when mIncludeExtra is set. For example,
        // mCount 2 with the flag set and delimiter "*" gives "***". A count of zero writes
        // nothing, or one delimiter with the flag set.
        for (int i = 0; i < (mIncludeExtra ? mCount + 1 : mCount); i++) {
            result.append(getDelimiter());
        }
    }

    /**
     * This and the next two helpers are further names for appendDelimiters, with the same output.
     */
    protected final void appendSeparator(TextBuilder result) {
        appendDelimiters(result);
    }

    protected final void appendFormatting(TextBuilder result) {
        appendDelimiters(result);
    }

    protected final void appendTag(TextBuilder result) {
        appendDelimiters(result);
    }
}
