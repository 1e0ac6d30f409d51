package com.aspose.email;

/// <summary>
/// Represents an OLE stream entry.
/// </summary>
class StreamProperty extends MapiPropertyDescriptor {

    StreamProperty(DirectoryEntry entry) {
        super(entry.duplicate());
    }
}
