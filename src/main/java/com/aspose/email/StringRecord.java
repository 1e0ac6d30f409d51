/*
 * Reads a string value from a record after the PropertyValueRecord constructor has run on the same
 * in-out position and length arrays.
 */
package com.aspose.email;

class StringRecord extends PropertyValueRecord {
    private String value;
    public StringRecord() {
    }

    public StringRecord(byte[] data, int[] position, int[] length) {
        super(data, position, length);
        int _p = position[0];
        int _l = length[0];

        // Steps back by the base data length so readString starts there; both arrays are restored
        // afterwards.
        position[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        this.value = DomainNameCodec.readString(data, position);
        position[0] = _p;
        length[0] = _l;
    }
}
