package com.aspose.email;

/**
 Takes whole strings.
*/
interface CodeWriter
{
    /**
     * Receives each string whole; the interface sets no rule for null.
     */
    void writeString(String value);
}
