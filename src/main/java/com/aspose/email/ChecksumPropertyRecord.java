package com.aspose.email;

/**
 * A DNS record of type 28 (AAAA): the 16 bytes of an IPv6 address.
 */
class ChecksumPropertyRecord extends PropertyValueRecord
{
    private byte[] address;

    public ChecksumPropertyRecord()
    {
    }

    public ChecksumPropertyRecord(byte[] data, int[] offset, int[] length)
    {
        // Leaves offset[0] past the record data, so start steps back over it.
        super(data, offset, length);
        // the record data was read by the base; it is the address
        int start = offset[0] - getDataLength();
        // At most 16 bytes; shorter record data gives a shorter address.
        address = new byte[Math.min(16, getDataLength())];
        System.arraycopy(data, start, address, 0, address.length);
    }

    final byte[] getAddress()
    {
        return address;
    }
}
