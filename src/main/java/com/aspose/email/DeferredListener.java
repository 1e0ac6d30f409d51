package com.aspose.email;

/**
 * A reader of object data that reads part of the data later from the storage it came from: it is given that
 * storage before it reads.
 */
interface DeferredListener {
    /**
     * Gives the reader the storage the object data is read from.
     *
     * @param storage The storage.
     */
    void attach(MapiStorage storage);
}
