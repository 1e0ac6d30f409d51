/*
 * Classifies the bytes at pos by which of two byte patterns they start with: 0 for emptyFirst, 1
 * for emptySecond and 2 for neither. emptyFirst is tested first, so it wins when both match.
 */
package com.aspose.email;

class PrefixClassifier {
    static final byte[] emptyFirst = {};
    static final byte[] emptySecond = {};

    static int classify(byte[] data, int pos) {
        if (ByteUtils.bytesStartWithAt(data, pos, emptyFirst)) {
            return 0;
        }

        if (ByteUtils.bytesStartWithAt(data, pos, emptySecond)) {
            return 1;
        }

        return 2;
    }
}
