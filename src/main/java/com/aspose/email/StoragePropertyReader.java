package com.aspose.email;

/// Reads the properties of a message object that are kept as entries of an OLE storage.
interface StoragePropertyReader
{
    /// The property tag the reader handles.
    long getTag();

    /// Reads the entries of the storage that belongs to the specified entry into the container.
    void readProperties(MapiPropertyContainer container, MapiPropertyDescriptor entry, MapiStorage storage);
}
