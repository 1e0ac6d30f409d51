/*
 * Accumulates text in a buffer against a length limit: setLimit starts a new round by setting the
 * limit and emptying the buffer, isFull reports when the length has reached it, and toString
 * returns what was collected. Only writeChars and the low half of a surrogate pair check the room
 * left.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntMath;

class Utf7Writer implements CharSink, CodeWriter {
    public final void setLimit(int limit) {
        this.limit = limit;
        this.buffer.setLength(0);
    }

    private final TextBuilder buffer = new TextBuilder();

    private int limit;

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    @Override
    public final void writeCodePoint(int toCodePoint) {
        // a supplementary code point is written as a surrogate pair; the low half only while there is room
        if (Character.charCount(toCodePoint) == 1) {
            this.buffer.append((char)toCodePoint);
        } else {
            this.buffer.append(Character.highSurrogate(toCodePoint));
            if (!isFull()) this.buffer.append(Character.lowSurrogate(toCodePoint));
        }
    }

    @Override
    public final void writeString(String value) {
        this.buffer.append(value);
    }

    @Override
    public final void writeChars(char[] chars, int start, int num) {
        // Appends at most the room left, e.g. a limit of 10 with 7 chars held and 5 offered
        // appends 3.
        int n = IntMath.min(num, this.limit - this.buffer.length());
        this.buffer.append(chars, start, n);
    }

    @Override
    public final boolean isFull() {
        return this.buffer.length() >= this.limit;
    }
}
