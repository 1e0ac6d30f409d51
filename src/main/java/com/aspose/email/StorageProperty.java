package com.aspose.email;

/// <summary>
/// Represents an OLE storage entry.
/// </summary>
class StorageProperty extends MapiPropertyDescriptor {

    StorageProperty(DirectoryEntry entry) {
        super(entry.duplicate());
    }
}
