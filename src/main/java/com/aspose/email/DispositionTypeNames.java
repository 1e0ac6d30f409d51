package com.aspose.email;

public class DispositionTypeNames {
    /**
     * Disposition type for header field Content-Disposition is attachment.
     */
    public static final String ATTACHMENT = ByteStrings.decode(new byte[]{});
    /**
     * Disposition type for header field Content-Disposition is Inline.
     */
    public static final String INLINE = ByteStrings.decode(new byte[]{});
}
