package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that can make an independent copy of itself: the copy reads the same data from the same position,
 * and moving one does not move the other.
 */
interface DuplicableStream {
    /**
     * Makes an independent copy of the stream at its current position.
     *
     * @return The copy.
     */
    Stream duplicate();
}
