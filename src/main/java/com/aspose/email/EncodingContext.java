package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The text encoding that the writers of a message file use for its 8-bit string properties.
 */
class EncodingContext {
    /**
     * The platform default until set; the value is stored as given, even null.
     */
    private TextEncoding encoding = TextEncoding.getDefault();

    EncodingContext() {
    }

    /**
     * Gets or sets the encoding of the 8-bit strings.
     */
    final TextEncoding getEncoding() {
        return encoding;
    }

    final void setEncoding(TextEncoding value) {
        encoding = value;
    }
}
