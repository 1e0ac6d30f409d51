package com.aspose.email;

/**
 Hands out the decoded characters of a converter's input.
*/
interface CharSource
{
    /**
     Reads up to count characters into buffer at offset; returns how many were read, 0 at the end of the input.
    */
    int read(char[] buffer, int offset, int count);
}
