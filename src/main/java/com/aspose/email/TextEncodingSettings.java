/*
 * Holds the preferred text encoding in one shared instance, exposing it to callers as a Charset
 * and internally as a TextEncoding; both setters write the same field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

class TextEncodingSettings extends EncodingSettingsBase  implements IPreferredTextEncodingProvider {
    private TextEncodingSettings() {}
    public static final TextEncodingSettings INSTANCE = new TextEncodingSettings();

    /**
     * Starts as TextEncoding.getDefaultPreferred and changes only through the setters.
     */
    private TextEncoding encoding = TextEncoding.getDefaultPreferred();

    @Override
    public final Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getEncodingInfo());
    }

    @Override
    TextEncoding getEncodingInfo() {
        return encoding;
    }
    
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncodingInfo(TextEncoding.fromCharset(value));
    }

    @Override
    void setEncodingInfo(TextEncoding value) {
        encoding = value;
    }
}
