/*
 * Holds a fixed byte array along with the TextEncoding handed to ContentHolder, and renders the
 * bytes as text through that encoding, falling back to the default encoding when none is set and
 * to an empty array when data is null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class BinaryNode extends ContentHolder {
    public BinaryNode(byte[] data, TextEncoding enc) {
        super(enc);
        this.data = data;
    }

    private final byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    @Override
    public String toString() {
        TextEncoding enc = this.getContent();
        if (enc == null) enc = TextEncoding.getDefault();
        byte[] d = this.data;
        if (d == null) d = new byte[0];
        return enc.getString(d);
    }
}
