package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/**
 * Class StandardFormatter implements the standard logger format.
 */
public class StandardFormatter extends Formatter {
    /**
     * Initializes a new instance of the {@link StandardFormatter} class.
     */
    public StandardFormatter() {
        super();
    }

    /**
     * Initializes a new instance of the {@link StandardFormatter} with header text.
     *
     * @param headerText @see StringBuilder.
     */
    public StandardFormatter(StringBuilder headerText) {
        super(headerText);
    }

    /**
     * Initializes a new instance of the {@link StandardFormatter} with header text.
     *
     * @param headerText @see String.
     */
    public StandardFormatter(String headerText) {
        super(headerText);
    }

    // ------------------------------------------------------------------------------
    // <summary>
    // Provides the standard formatting method format.
    // <returns>Message text.</returns>
    // </summary>
    @Override
    public String format(LogEntry entry) {
        if (entry.cache.containsKey(this))
            return entry.cache.get_Item(this);
        TextBuilder builder = new TextBuilder();
        String prefix = entry.getTimestamp().toString();
        // continuation lines are indented by the width of the prefix
        char[] chars = new char[(prefix).length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) 32;
        }
        String message = entry.getMessage();
        message = StringHelper.replace(message, "\r", "");
        String[] multiline = StringHelper.split(message, (char) 10);
        int i = 0;
        for (String line : multiline) {
            if (i++ == 0) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{prefix, line});
            } else {
                builder.append(chars);
                builder.append("\t");
                builder.appendLine(line);
            }

        }
        message = builder.toString();
        entry.cache.addItem(this, message);
        return message;
    }

    @Override
    public String getHeader() {
        return StringHelper.EMPTY;
    }

    @Override
    public String getFooter() {
        return StringHelper.EMPTY;
    }
}
