/*
 * Resource record that adds a 16-bit priority and a domain name, parsed from the DNS packet after
 * the base constructor has read the common fields. PriorityComparator orders these records by
 * ascending priority, which DnsResolver uses to order MX results.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class GuidPropertyRecord extends PropertyValueRecord {
    private int priority;
    private String name5;

    public GuidPropertyRecord() {}

    public GuidPropertyRecord(byte[] packet, int[] position, int[] length) {
        super(packet, position, length);

        // position and length are one-element arrays shared with the caller; they are saved here
        // and restored at the end, so the caller's cursor ends up where the base constructor left
        // it.
        int position1 = position[0];
        int length1 = length[0];

        // Rewind to the start of the record data
        position[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        BinaryReader reader = new BinaryReader(new MemoryStream(packet, position[0], length[0]));
        try {
            priority = DomainNameCodec.readUInt16(reader);

            // Advances past the two priority bytes, because readNameAt reads from packet at
            // position rather than from reader.
            position[0] += 2;
            length[0] -= 2;

            name5 = DomainNameCodec.NameReaderDelegate.readNameAt(packet, position, length);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        // recover length
        length[0] = length1;

        // recover position
        position[0] = position1;
    }

    public final String getName() {
        return name5;
    }

    public final int getPriority() {
        return priority;
    }

    static class PriorityComparator implements Comparator {
        public final int comparePriority(PropertyValueRecord x, PropertyValueRecord y) {
            // Masking with 0xffff treats priority as unsigned 16-bit, and the difference of two
            // values in 0..65535 cannot overflow an int. For example, 10 against 20 gives -10, so
            // the record with priority 10 sorts first.
            return (((GuidPropertyRecord) x).getPriority() & 0xffff) - (((GuidPropertyRecord) y).getPriority() & 0xffff);
        }

        @Override
        public int compare(Object x, Object y) {
            return comparePriority((PropertyValueRecord) x, (PropertyValueRecord) y);
        }
    }
}
