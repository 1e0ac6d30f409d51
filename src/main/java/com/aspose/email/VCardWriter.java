package com.aspose.email;

import com.aspose.email.system.io.Stream;

/// Writes the properties of a vCard to a stream in one version of the format.
interface VCardWriter
{
    /**
     * Writes every property of the given vCard to the stream in the version this writer handles.
     */
    void write(Stream stream, VCard properties);
}
