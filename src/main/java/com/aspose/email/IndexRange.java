/*
 * Immutable pair of integer start and end positions, stored exactly as given with no check on
 * their order or sign.
 */
package com.aspose.email;

class IndexRange {
    private final int start;
    private final int end;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return end;
    }

    public final int getStart() {
        return start;
    }
}
