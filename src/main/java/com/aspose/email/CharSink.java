package com.aspose.email;

/**
 Takes characters until it is full.
*/
interface CharSink
{
    void writeChars(char[] chars, int start, int count);

    /**
     * Takes a whole code point, including those above 0xFFFF.
     */
    void writeCodePoint(int codePoint);

    boolean isFull();
}
