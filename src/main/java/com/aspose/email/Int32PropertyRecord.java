package com.aspose.email;

/**
 * A start of authority resource record (type 6, RFC 1035, 3.3.13): the primary name server and
 * the mailbox of the zone, and its serial number and timers.
 */
class Int32PropertyRecord extends PropertyValueRecord {
    private String primaryServer;
    private String responsibleMailbox;
    private long serial;
    private long refresh;
    private long retry;
    private long expire;
    private long minimum;

    public Int32PropertyRecord() {
    }

    public Int32PropertyRecord(byte[] data, int[] offset, int[] remaining) {
        super(data, offset, remaining);
        // Saved so the field reads below leave the caller's cursor where the base constructor put
        // it.
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back to the start of the record data before reading it.
        offset[0] -= this.getDataLength();
        remaining[0] += this.getDataLength();
        this.primaryServer = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        this.responsibleMailbox = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        // RFC 1035 defines these five as unsigned 32-bit values. A long holds all of 0 to 2^32-1.
        this.serial = DomainNameCodec.readUInt32At(data, offset, remaining);
        this.refresh = DomainNameCodec.readUInt32At(data, offset, remaining);
        this.retry = DomainNameCodec.readUInt32At(data, offset, remaining);
        this.expire = DomainNameCodec.readUInt32At(data, offset, remaining);
        this.minimum = DomainNameCodec.readUInt32At(data, offset, remaining);
        // Put back however much the reads consumed, so the caller continues after the record.
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
