package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// A content line given as its whole text, name and value parted by the first colon.
class RawContentLine extends ContentLine
{
    private String value;

    public RawContentLine(String line)
    {
        super(nameOf(line));
        int index = StringHelper.indexOf(line, ':');
        this.value = index < 0 ? StringHelper.EMPTY : StringHelper.substring(line, index + 1);
    }

    private static String nameOf(String line)
    {
        int index = StringHelper.indexOf(line, ':');
        return index < 0 ? line : StringHelper.substring(line, 0, index);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
