package com.aspose.email;

/**
 Takes characters and code points.
*/
interface CharOutput
{
    /**
     * Takes a whole code point, so surrogate pairs need not be split.
     */
    void writeCodePoint(int codePoint);

    void write(char[] array, int offset, int charCount);

    /**
     Tells whether the output wants no more input for now.
    */
    boolean hasLookahead();
}
