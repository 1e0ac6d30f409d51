/*
 * Decodes a property record's data as one string held in value. It reads from getDataLength bytes
 * before the position the base constructor reached, then restores both counters.
 */
package com.aspose.email;

class FloatPropertyRecord extends PropertyValueRecord
{
    public FloatPropertyRecord() { }

    public FloatPropertyRecord(byte [] data, int [] currentPosition, int [] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int dataPosition = currentPosition[0];
        int remainedDataLength = remainedStreamLength[0];
        currentPosition[0] -= super.getDataLength();
        remainedStreamLength[0] += super.getDataLength();
        value = DomainNameCodec.readString(data, currentPosition);

        currentPosition[0] = dataPosition;
        remainedStreamLength[0] = remainedDataLength;      
    }
    
    private String value;
}
