/*
 * Copies the bytes of source from index from up to, but not including, index to into a new array;
 * from >= to gives an empty array.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;

class ByteSlicer {
    public static byte[] copyRange(byte[] source, int from, int to) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (int i = from; i < to; ++i) {
            baos.write(source[i]);
        }

        return baos.toByteArray();
    }
}
