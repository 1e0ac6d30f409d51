package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that can make a copy of itself.
 */
interface ICopyableStream {
    /**
     * Makes a copy of the stream.
     *
     * @return The copy.
     */
    Stream copy();
}
