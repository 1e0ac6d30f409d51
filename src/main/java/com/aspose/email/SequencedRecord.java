/*
 * Adds an integer sequence number to RecordBase. toString formats the base class's text together
 * with that number using a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Describes a single record in sequence.
 *
 */
class SequencedRecord extends RecordBase {
    private int sequence;

    /**
     * @return The sequence value.
     */
    public final int getSequence() {
        return sequence;
    }

    final void setSequence(int value) {
        sequence = value;
    }

    @Override
    public String toString() {
        // The base string and the boxed sequence are the two format arguments, in that order.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getSequence())});
    }
}
