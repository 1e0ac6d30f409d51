package com.aspose.email;

/**
 * Media types the package names.
 */
final class KnownMediaTypes
{
    /** The media type of content of no known type (application/octet-stream). */
    static final String DEFAULT_MEDIA_TYPE = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Holds constants only and is never instantiated.
     */
    private KnownMediaTypes()
    {
    }
}
