package com.aspose.email;

/**
 Decides which characters an encoding writer must escape, and writes their escaped form.
*/
interface CharFilter
{
    /**
     Gets a table of flags for the ASCII characters; a character whose flags share a bit with
     test[0] (set by the call) needs escaping. May return null.
    */
    byte[] getSpecialCharFlags(byte[] test);

    /**
     Tells whether characters outside ASCII are checked with needsEscape.
    */
    boolean checksNonAscii();

    /**
     * The check for characters beyond the flag table, used when checksNonAscii returns true.
     */
    boolean needsEscape(char ch);

    /**
     Writes the escaped form of ch into buffer at count[0], below end; moves count[0] past it.
     Returns false when there was no room.
    */
    boolean writeEscaped(char ch, char[] buffer, int[] count, int end);
}
