package com.aspose.email;

/// A component of a calendar that keeps its content lines as read.
class ListComponent extends ICalComponent
{
    private static final String NAME_TEXT = StringDecoder.decode(new byte[]{});

    public ListComponent(ContentLineCollection parameters)
    {
        // Every instance shares the one name; only the content lines differ.
        super(NAME_TEXT, parameters);
    }
}
