package com.aspose.email;

/**
 * An NSAP resource record (type 22, RFC 1706): a binary network service access point address,
 * kept in its text form, "0x" followed by the hexadecimal digits.
 */
class NsapRecord extends PropertyValueRecord
{
    private String address;

    public NsapRecord() { }

    public NsapRecord(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int length = super.getDataLength();
        // The base constructor leaves the position just past the data, so the data starts length
        // bytes back.
        int start = currentPosition[0] - length;
        StringBuilder text = new StringBuilder(2 + 2 * length).append("0x");
        for (int i = 0; i < length; i++)
        {
            // The mask after the shift drops the sign bits of a negative byte: byte 0xAB gives the
            // digits a and b, so the text is "0xab".
            text.append(Character.forDigit((data[start + i] >> 4) & 0xF, 16));
            text.append(Character.forDigit(data[start + i] & 0xF, 16));
        }
        address = text.toString();
    }

    final String getAddress()
    {
        return address;
    }
}
