package com.aspose.email;

/**
 * The layout of an entry list: the kind of page it is written in.
 */
class Layout
{
    /**
     * Kept as given: setKind checks no range.
     */
    private int kind;

    public final int getKind()
    {
        return kind;
    }

    public final void setKind(int value)
    {
        kind = value;
    }
}
