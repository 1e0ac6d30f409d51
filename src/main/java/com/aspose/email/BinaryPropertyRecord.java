/*
 * Re-reads a property record's data as two consecutive strings, leaving the caller's stream
 * position where the base constructor put it.
 */
package com.aspose.email;

class BinaryPropertyRecord extends PropertyValueRecord
{
    public BinaryPropertyRecord() { }

    public BinaryPropertyRecord(byte [] data, int [] currentPosition, int [] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int dataPosition = currentPosition[0];
        int remainedDataLength = remainedStreamLength[0];
        // Step back by the data length, keeping both counters in step, so both strings are decoded
        // from the start of the record's data.
        currentPosition[0] -= super.getDataLength();
        remainedStreamLength[0] += super.getDataLength();
        first = DomainNameCodec.readString(data, currentPosition);
        second = DomainNameCodec.readString(data, currentPosition);

        currentPosition[0] = dataPosition;
        remainedStreamLength[0] = remainedDataLength;            
    }
    
    
    private String first;
    private String second;
}
