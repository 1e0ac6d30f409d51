/*
 * Record whose data holds two encoded names, read into value first and then into name2, after the
 * base class has parsed the record header.
 */
package com.aspose.email;

class StringPairRecord extends PropertyValueRecord {
    private String name2;
    private String value;

    public StringPairRecord() {
    }

    public StringPairRecord(byte[] data, int[] offset, int[] remaining) {
       super(data, offset, remaining);
        // Saved and restored so the caller resumes after the whole record and not after the two
        // names.
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // Step back to the start of the record data before reading the names.
        offset[0] -= this.getDataLength();
        remaining[0] += this.getDataLength();
        this.value = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        this.name2 = DomainNameCodec.NameReaderDelegate.readNameAt(data, offset, remaining);
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }
}
