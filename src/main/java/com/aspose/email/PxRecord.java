package com.aspose.email;

/**
 * A PX resource record (type 26, RFC 2163): a preference and the two domains that map RFC 822
 * addresses to X.400 addresses.
 */
class PxRecord extends PropertyValueRecord {
    private int preference;
    private String map822;
    private String mapX400;

    public PxRecord() {
    }

    /**
     * Reads the preference and the two names from the record data, then restores offset and
     * remaining.
     */
    public PxRecord(byte[] data, int[] offset, int[] remaining) {
        super(data, offset, remaining);
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back to the start of the record data before reading it.
        offset[0] -= this.getDataLength();
        remaining[0] += this.getDataLength();
        // Big-endian 16-bit preference: bytes 0x00 0x0A give 10.
        this.preference = ((data[offset[0]] & 0xFF) << 8) | (data[offset[0] + 1] & 0xFF);
        offset[0] += 2;
        remaining[0] -= 2;
        this.map822 = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        this.mapX400 = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        // Leaves the cursor where the base constructor put it, whatever the names consumed.
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
