package com.aspose.email;

/**
 * A NULL resource record (type 10): its data is kept as it is.
 */
class NullRecord extends PropertyValueRecord
{
    private byte[] rawData;

    public NullRecord() { }

    public NullRecord(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int length = super.getDataLength();
        rawData = new byte[length];
        System.arraycopy(data, currentPosition[0] - length, rawData, 0, length);
    }

    final byte[] getRawData()
    {
        return rawData;
    }
}
