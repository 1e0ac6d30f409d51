/*
 * Record whose data holds a 16-bit count followed by a string, read after the base class has
 * parsed the record header.
 */
package com.aspose.email;

class NameCountRecord extends PropertyValueRecord {
    private String name3;
    private int count;

    public NameCountRecord() {
    }

    public NameCountRecord(byte[] data, int[] offset, int[] remaining) {
        super(data, offset, remaining);
        // Saved and restored so the caller's position ends after the whole record, where the base
        // constructor left it, and not after these two fields.
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back to the start of the record data before reading its fields.
        offset[0] -= this.getDataLength();
        remaining[0] += this.getDataLength();
        this.count = DomainNameCodec.readUInt16At(data, offset, remaining) & '\uffff';
        this.name3 = DomainNameCodec.readString(data, offset);
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
