package com.aspose.email;

/**
 * A route through resource record (type 21, RFC 1183): a preference and the intermediate host
 * through which the owner is reached.
 */
class RouteThroughRecord extends PropertyValueRecord {
    private int preference;
    private String intermediateHost;

    public RouteThroughRecord() {
    }

    public RouteThroughRecord(byte[] data, int[] offset, int[] remaining) {
        super(data, offset, remaining);
        // The caller's offset and remaining count are restored at the end, so reading the fields
        // here does not move the caller's position.
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back to the start of the record data before reading it.
        offset[0] -= this.getDataLength();
        remaining[0] += this.getDataLength();
        // The preference is a 16-bit big-endian number: bytes 0x01 0x2C give 300.
        this.preference = ((data[offset[0]] & 0xFF) << 8) | (data[offset[0] + 1] & 0xFF);
        offset[0] += 2;
        remaining[0] -= 2;
        // The name may use compression pointers, so it is read with the whole message in hand.
        this.intermediateHost = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
