package com.aspose.email;

/// One entry of the encoding tables: its byte value.
final class TableEntry
{
    /**
     * A signed Java byte: values above 127 read as negative unless masked with 0xFF.
     */
    final byte value;

    TableEntry(byte value)
    {
        this.value = value;
    }
}
