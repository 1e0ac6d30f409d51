package com.aspose.email;

import java.util.ArrayList;

/**
 * A list of byte runs; a run that follows the last one in the same buffer is merged into it.
 */
class ByteChunkList
{
    private final ArrayList<ByteChunk> chunks = new ArrayList<ByteChunk>();

    ByteChunkList()
    {
    }

    final int count()
    {
        return chunks.size();
    }

    final ByteChunk elementAt(int index)
    {
        return chunks.get(index);
    }

    final void append(ByteChunk chunk)
    {
        // Adds the run as is, with no merging, even when it is empty.
        chunks.add(chunk);
    }

    final void appendMerged(ByteChunk chunk)
    {
        // Empty runs are dropped so they never stand between two runs that could merge.
        if (chunk.getLength() == 0)
            return;
        int last = chunks.size() - 1;
        // Only the last run is tried: 0..10 then 10..15 in one buffer become 0..15.
        if (last >= 0 && chunks.get(last).isMergeableWith(chunk))
            chunks.set(last, chunks.get(last).mergeWith(chunk));
        else
            chunks.add(chunk);
    }

    // a copy of the list; with copyBytes the runs get buffers of their own
    final ByteChunkList copy(boolean copyBytes)
    {
        ByteChunkList result = new ByteChunkList();
        // Without copyBytes both lists share the same buffers.
        for (ByteChunk chunk : chunks)
            result.chunks.add(copyBytes ? chunk.copyBytes() : chunk);
        return result;
    }

    final int getLength()
    {
        int length = 0;
        for (ByteChunk chunk : chunks)
            length += chunk.getLength();
        return length;
    }
}
