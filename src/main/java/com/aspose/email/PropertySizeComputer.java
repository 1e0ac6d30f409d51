package com.aspose.email;

class PropertySizeComputer extends PropertyEntryParser {

    @Override
    public void parseEntries(MapiPropertyContainer container, byte[] buffer, int[] pos) {
        advanceOrThrow(pos, 7, buffer.length);
    }

    @Override
    public long getMaxLength() {
        return 9223372036854774803L;
    }
}
