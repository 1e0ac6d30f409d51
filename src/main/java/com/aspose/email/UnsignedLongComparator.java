/*
 * Orders Longs by their low 32 bits read as unsigned. So -1L (0xFFFFFFFF) sorts after 1L, and
 * 0x100000001L ties with 1L.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator {
    public static Comparator<Long> getInstance() {
        return new UnsignedLongComparator();
    }

    public final int compareUnsigned(Long arg1, Long arg2) {
        return (arg1 & 0xFFFFFFFFL) > (arg2 & 0xFFFFFFFFL) ? 1 : (arg1 & 0xFFFFFFFFL) < (arg2 & 0xFFFFFFFFL) ? -1 : 0;
    }

    @Override
    public int compare(Object arg1, Object arg2) {
        return compareUnsigned((Long) arg1, (Long) arg2);
    }
}
