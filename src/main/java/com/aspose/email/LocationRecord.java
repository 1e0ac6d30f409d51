package com.aspose.email;

/**
 * A LOC resource record (type 29, RFC 1876): the location of a host. Sizes and precisions are
 * kept as their encoded bytes; latitude and longitude in thousandths of an arc second offset by
 * 2^31, altitude in centimetres above a base 100,000 m below the WGS 84 spheroid.
 */
class LocationRecord extends PropertyValueRecord
{
    private int version;
    private int size;
    private int horizontalPrecision;
    private int verticalPrecision;
    private long latitude;
    private long longitude;
    private long altitude;

    public LocationRecord() { }

    public LocationRecord(byte[] data, int[] currentPosition, int[] remainedStreamLength)
    {
        super(data, currentPosition, remainedStreamLength);

        int length = super.getDataLength();
        // The data is taken to end at currentPosition, so it begins length bytes before it.
        int start = currentPosition[0] - length;
        // With fewer than 16 bytes, every field stays zero.
        if (length >= 16)
        {
            version = data[start] & 0xFF;
            size = data[start + 1] & 0xFF;
            horizontalPrecision = data[start + 2] & 0xFF;
            verticalPrecision = data[start + 3] & 0xFF;
            latitude = readUInt32(data, start + 4);
            longitude = readUInt32(data, start + 8);
            altitude = readUInt32(data, start + 12);
        }
    }

    private static long readUInt32(byte[] data, int at)
    {
        // Bytes are read big-endian into a long, so values of 2^31 and above stay positive: 80 00
        // 00 00 gives 2147483648.
        return ((data[at] & 0xFFL) << 24) | ((data[at + 1] & 0xFFL) << 16) | ((data[at + 2] & 0xFFL) << 8) | (data[at + 3] & 0xFFL);
    }
}
