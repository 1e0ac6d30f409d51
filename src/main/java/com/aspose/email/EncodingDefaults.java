package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The encodings that header and encoded-word parsing fall back on.
 */
final class EncodingDefaults {
    /** Reads and writes header bytes that carry no charset of their own. */
    static final TextEncoding fallbackEncoding = TextEncoding.getDefault();

    /** Stands for a charset name that no known encoding answers to. */
    static final TextEncoding defaultEncoding = TextEncoding.getDefault();

    /**
     * No instances: the class only holds the two constants, both the default encoding, fixed once
     * the class loads.
     */
    private EncodingDefaults() {
    }
}
