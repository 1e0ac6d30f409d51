package com.aspose.email;

class EncodedStringRecord extends PropertyValueRecord
{
    private String value;

    public EncodedStringRecord()
    {
    }

    public EncodedStringRecord(byte[] data, int[] startIndex, int[] recordSize)
    {
        super(data, startIndex, recordSize);
        int savedStartIndex = startIndex[0];
        int savedRecordSize = recordSize[0];
        // step back over the data already consumed by the base record to read it as a string
        startIndex[0] -= super.getDataLength();
        recordSize[0] += super.getDataLength();

        this.value = DomainNameCodec.readString(data, startIndex);

        startIndex[0] = savedStartIndex;
        recordSize[0] = savedRecordSize;
    }
}
