/*
 * A parser that reads no entries; it only advances the position by 7, checked against the buffer
 * length.
 */
package com.aspose.email;

class PropertySizeComputer extends PropertyStreamParser {

    @Override
    public void parseEntries(MapiPropertyContainer container, byte[] buffer, int[] pos) {
        advanceOrThrow(pos, 7, buffer.length);
    }

    @Override
    public long getTag() {
        return 9223372036854774803L;
    }
}
