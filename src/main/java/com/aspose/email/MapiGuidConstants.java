package com.aspose.email;

import com.aspose.email.internal.b.Guid;

/**
 * A collection of Mapi guids used in properties.
 */
public class MapiGuidConstants {
    /**
     * Guid for the named property set "defined by Mapi".
     */
    public final static Guid PS_MAPI = new Guid(ResourceStringDecoder.decode(new byte[]{}));
    /**
     * Guid for the named property set of public strings.
     */
    public final static Guid PS_PUBLIC_STRINGS = new Guid(ResourceStringDecoder.decode(new byte[]{}));
}
