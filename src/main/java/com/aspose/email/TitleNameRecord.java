/*
 * Reads a 16-bit flag field, then a name, then a title from a record, after the
 * PropertyValueRecord constructor has run on the same in-out arrays.
 */
package com.aspose.email;

class TitleNameRecord extends PropertyValueRecord {
    private int flags2;
    private String title;
    private String name;
    public TitleNameRecord() {
    }

    public TitleNameRecord(byte[] data, int[] position, int[] length) {
        super(data, position, length);
        int _p = position[0];
        int _l = length[0];
        // Rewinds by the base data length, and the reads below advance from there in field order.
        position[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        // The mask gives an unsigned value from 0 to 65535.
        this.flags2 = DomainNameCodec.readUInt16At(data, position, length) & 0xffff;
        this.name = DomainNameCodec.readString(data, position);
        this.title = DomainNameCodec.readString(data, position);
        // Restoring the arrays hands the caller the position and length that the base constructor
        // left.
        position[0] = _p;
        length[0] = _l;
    }
}
