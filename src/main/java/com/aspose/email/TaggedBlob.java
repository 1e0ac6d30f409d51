/*
 * Returns a blob's byte data and stored length only when a checksum derived from the blob's hash
 * code matches the one it carries.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

class TaggedBlob {
    Object value;
    Object data;
    long checksum;

    static int readBlob(TaggedBlob blob, byte[][] resolved) {
        // The output slot and length are cleared first, so a null or mismatched blob yields null
        // and 0.
        resolved[0] = null;
        int length = 0;
        if (blob != null) {
            long[] rnd = new long[] {};

            long sum0 = rnd[0] + rnd[1];
            long sum1 = rnd[2] + rnd[3];
            long sum2 = rnd[4] + rnd[5];
            long sum3 = rnd[6] + rnd[7];
            if ((blob.hashCode() ^ sum0 ^ sum1 ^ sum2 ^ sum3) == blob.checksum) {
                resolved[0] = TypeCast.castAs(blob.data, byte[].class);
                // `value` must hold an Integer here or the cast throws.
                length = (Integer) blob.value;
            }
        }
        return length;
    }

}
