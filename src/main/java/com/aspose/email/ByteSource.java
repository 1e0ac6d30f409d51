package com.aspose.email;

/**
 Hands out encoded bytes chunk by chunk.
*/
interface ByteSource
{
    /**
     Gives the next chunk (array[0], offset[0], length[0]); false when there is none now.
    */
    boolean readPending(byte[][] array, int[] offset, int[] length);

    /**
     Marks count bytes of the last chunk as taken.
    */
    void advance(int count);
}
