/*
 * Pairs a text buffer with an optional encoding and name; the buffer is fixed at construction,
 * while the encoding and name can be set later.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class TextContainer {
    private final TextBuilder builder;
    private TextEncoding content;
    private String name;

    public TextContainer() {
        builder = new TextBuilder();
    }

    public TextContainer(String text) {
        builder = new TextBuilder();
        builder.append(text);
    }

    /**
     * Starts with an empty buffer and the given encoding.
     */
    public TextContainer(TextEncoding encoding) {
        builder = new TextBuilder();
        content = encoding;
    }

    public final TextBuilder getBuilder() {
        return builder;
    }

    public final TextEncoding getContent() {
        return content;
    }

    public final void setContent(TextEncoding value) {
        content = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Returns only the buffered text; the encoding and name play no part.
     */
    @Override
    public String toString() {
        return getBuilder().toString();
    }
}
