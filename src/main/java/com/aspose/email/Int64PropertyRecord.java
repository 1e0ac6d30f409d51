/*
 * Keeps a property record's data as a string. The single-element int arrays are counters shared
 * with the caller: they are rewound over the data, one string is read, and both are put back.
 */
package com.aspose.email;

class Int64PropertyRecord extends PropertyValueRecord
{
    public Int64PropertyRecord() { }

    public Int64PropertyRecord(byte [] data, int [] currentPosition, int [] remainedStreamLength)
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
