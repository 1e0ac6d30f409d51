package com.aspose.email;

/**
 * Holds either a range given by source, index, length and fileName, or an in-memory byte array.
 * getData and getBytes both return that array, which stays null in the first form.
 */
class OlmStreamData extends ImapMessageRange {
    private byte[] bytes;

    OlmStreamData(String source, int index, long length, long fileName) {
        super(source, index, length, fileName);
    }

    OlmStreamData(String name, byte[] data, int index) {
        super(name, index);
        this.bytes = data;
    }

    final byte[] getBytes() {
        return this.bytes;
    }

    final byte[] getData() {
        return getBytes();
    }
}
