/*
 * Parses the data of an ISDN record as up to two length-prefixed ASCII strings, reading back from
 * where the base constructor leaves the position, and changes neither position array.
 */
package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * An ISDN resource record (type 20, RFC 1183): the ISDN number of the owner and, optionally, its
 * subaddress; both character-strings.
 */
class IsdnRecord extends PropertyValueRecord
{
    private String address = "";
    private String subaddress;

    public IsdnRecord() { }

    public IsdnRecord(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int length = super.getDataLength();
        // The data is the last getDataLength bytes before currentPosition; with no data, address
        // keeps its initial value and subaddress stays null.
        int position = currentPosition[0] - length;
        int end = currentPosition[0];
        if (position < end)
        {
            // Each count is capped at the bytes after its length byte: a length byte of 9 with 5
            // bytes left, itself included, reads 4.
            int count = Math.min(data[position] & 0xFF, end - position - 1);
            address = new String(data, position + 1, count, StandardCharsets.US_ASCII);
            position += 1 + count;
        }
        if (position < end)
        {
            int count = Math.min(data[position] & 0xFF, end - position - 1);
            subaddress = new String(data, position + 1, count, StandardCharsets.US_ASCII);
        }
    }
}
