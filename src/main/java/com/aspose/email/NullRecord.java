package com.aspose.email;

/**
 * A NULL resource record (type 10): its data is read past and not kept.
 */
class NullRecord extends PropertyValueRecord
{
    public NullRecord() { }

    public NullRecord(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        // The base constructor reads past the data, and none of it is kept here.
        super(data, currentPosition, remainedStreamLength);
    }
}
