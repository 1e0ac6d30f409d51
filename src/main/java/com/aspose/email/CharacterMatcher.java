package com.aspose.email;

/**
 Matches the characters fed to it against something.
*/
interface CharacterMatcher
{
    void feedCodePoint(int codePoint);

    void feedChars(char[] buffer, int pos, int count);

    /**
     * Tells whether the input fed so far cannot match.
     */
    boolean hasFailed();
}
