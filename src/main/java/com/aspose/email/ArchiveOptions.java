package com.aspose.email;

/**
 Options for the text that a text writer puts before and after the converted content. The
 converters of this package set none (their field stays null).
*/
final class ArchiveOptions
{
    private ArchiveOptions()
    {
    }
}
