package com.aspose.email;

/// A coder driven by a stream: each step moves what data it can; tryFlush moves the rest and
/// tells whether all is written.
interface StreamCoder
{
    void step();

    /**
     * False means data is still pending after this call.
     */
    boolean tryFlush();
}
