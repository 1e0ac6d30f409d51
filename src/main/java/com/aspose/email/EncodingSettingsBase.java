package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Settings that hold a text encoding.
 */
abstract class EncodingSettingsBase {
    /**
     * Gets the encoding.
     */
    abstract TextEncoding getEncodingInfo();

    /**
     * Sets the encoding.
     */
    abstract void setEncodingInfo(TextEncoding value);
}
