package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// A content line given as its whole text, name and value parted by the first colon.
class RawContentLine extends TextHeader
{
    /**
     * Splits at the first colon only: "A:b:c" gives name "A" and value "b:c". A line without a
     * colon is all name, with an empty value.
     */
    public RawContentLine(String line)
    {
        super(nameOf(line), null, valueOf(line));
    }

    private static String nameOf(String line)
    {
        int index = StringHelper.indexOf(line, ':');
        return index < 0 ? line : StringHelper.substring(line, 0, index);
    }

    private static String valueOf(String line)
    {
        int index = StringHelper.indexOf(line, ':');
        return index < 0 ? StringHelper.EMPTY : StringHelper.substring(line, index + 1);
    }
}
