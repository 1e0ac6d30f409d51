package com.aspose.email;

/// <summary>
/// The class represents an entry of an OLE storage.
/// </summary>
abstract class MapiPropertyDescriptor {

    protected MapiPropertyDescriptor(DirectoryEntry entry) {
        entry.copyTo(this.info);
    }

    /// <summary>
    /// Helps to access name of this PropertyDescriptor entry.
    /// </summary>
    public String getName() {
        return info.name;
    }

    /// <summary>
    /// Helps to access size of this PropertyDescriptor entry.
    /// </summary>
    public long getLength() {
        return info.streamSize;
    }

    final long getSize() {
        return getLength();
    }

    private DirectoryEntry info = new DirectoryEntry();
}
