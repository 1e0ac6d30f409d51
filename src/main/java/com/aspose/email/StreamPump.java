package com.aspose.email;

/// Told by the coders of a stream each time they move data, so the stream sees progress.
interface StreamPump
{
    /**
     * Called after each read that returned data, not after an empty read.
     */
    void signal();
}
