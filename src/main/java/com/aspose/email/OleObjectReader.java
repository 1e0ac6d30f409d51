package com.aspose.email;

/**
 * Reads the data of an OLE object stored in a message: its bytes, its document format and the
 * content type it names.
 */
interface OleObjectReader {

    /**
     * Gets the bytes of the object whose storage entry and entries are given.
     */
    byte[] toBytes(MapiPropertyDescriptor oleBlockDesc, PropertyList doc, MapiStorage ole_ole);

    /**
     * The document format of the object the reader handles.
     */
    OleDocumentFormat getFormat();

    /**
     * Gets the content type found by the last toBytes call, or null.
     */
    String getText();

    /**
     * Gets the stream of the message the object holds, or null when it holds none.
     */
    com.aspose.email.system.io.Stream getStream();
}
