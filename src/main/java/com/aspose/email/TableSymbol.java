package com.aspose.email;

/// One symbol of the encoding tables: its count, which indexes the reverse map.
final class TableSymbol
{
    /**
     * Used as an index, so it must lie within the reverse map.
     */
    final int count;

    TableSymbol(int count)
    {
        this.count = count;
    }
}
