/*
 * Adds a start and end position and an integer flags value to a PathEntry reference and mailbox
 * number.
 */
package com.aspose.email;

class ImapMessageRange extends PathEntry {
    ImapMessageRange(String reference, int mbox, long start, long end) {
        super(reference, mbox);
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves start, end and flags at 0.
     */
    protected ImapMessageRange() {
    }

    /**
     * Leaves start and end at 0.
     */
    public ImapMessageRange(String reference, int mbox) {
        super(reference, mbox);
    }

    private long start;
    private long end;

    final long getStart() {
        return start;
    }

    /**
     * Starts at 0 and changes only through setFlags.
     */
    private int flags = 0;

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }
}
