package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * An X25 resource record (type 19, RFC 1183): the PSDN (X.121) address of the host, a
 * character-string of decimal digits.
 */
class X25Record extends PropertyValueRecord
{
    private String address;

    public X25Record() { }

    public X25Record(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int length = super.getDataLength();
        // The base constructor has moved the position past the data, so the data begins length
        // bytes back.
        int start = currentPosition[0] - length;
        if (length > 0)
        {
            // The first byte holds the string's length; it is capped at the bytes that follow, so
            // reading never runs past the data.
            int count = Math.min(data[start] & 0xFF, length - 1);
            address = new String(data, start + 1, count, StandardCharsets.US_ASCII);
        }
        else
        {
            // Empty data gives an empty address, not null.
            address = "";
        }
    }

    final String getAddress()
    {
        return address;
    }
}
