/*
 * Holds a binary MAPI property whose stored bytes are built lazily, either from a string or from a
 * supplied buffer. getData header-encodes a string and turns it into bytes in a detected encoding.
 * It then compresses the bytes, or wraps them uncompressed, according to the compressed flag, and
 * caches the result in data. deepClone copies the text, bytes, flags and cache, sharing the arrays
 * rather than copying them.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/// Represents a Binary data value.
class CachedBytes extends MapiProperty {

    // Holds value bytes for text data (compressed RTF).
    private byte[] encoded;
    /**
     * Starts as true, but every byte-buffer constructor passes or defaults to false, so only
     * string values are compressed.
     */
    private boolean compressed = true;
    private String text;

    private CachedBytes() {
        super(269025538L);
    }

    public CachedBytes(String value) {
        this();
        text = value;
        signedFlag = 6L;
    }

    public CachedBytes(byte[] buffer, boolean compressed) {
        this();
        encoded = buffer;
        this.compressed = compressed;
    }

    public CachedBytes(byte[] buffer) {
        this(buffer, false);
    }

    public CachedBytes(byte[] buffer, byte[] initialValue) {
        this(buffer, false);
        data = initialValue;
    }

    public final byte[] getEncoded() {
        return encoded;
    }

    // the names the property collection and the graph reader give the cached bytes
    final byte[] getBytes() {
        return getEncoded();
    }

    final byte[] getCachedBytes() {
        return getEncoded();
    }

    @Override
    public byte[] getData() {
        // A cached or initially supplied value wins, so text and encoded are ignored once data is
        // set.
        if (data != null) {
            return data;
        }

        if (text != null) {
            String htmlText = TextCodec.encodeHeader(text);

            TextEncoding enc;

            try {
                EncodingDetector analyzer = new EncodingDetector();
                analyzer.parse(htmlText);

                enc = EncodingHelper.getEncodingByName(analyzer.getEncodingName());

                analyzer.close();
            } catch (RuntimeException e) {
                // Any runtime failure during detection falls back to the default encoding.
                enc = TextEncoding.getDefault();
            }

            // Overwrites encoded, so getEncoded returns the generated bytes after getData has run
            // on a text value.
            encoded = enc.getBytes(htmlText);

        }

        // Reached with neither text nor a buffer; nothing is cached, so a later call tries again.
        if (encoded == null) {
            return null;
        }

        data = (compressed) ? new BinaryConverter().compress(encoded) : BinaryConverter.wrapUncompressed(encoded);
        return data;
    }

    @Override
    MapiProperty deepClone() {
        CachedBytes clone = new CachedBytes();
        clone.signedFlag = signedFlag;
        clone.text = text;
        clone.encoded = encoded;
        clone.data = data;
        clone.compressed = compressed;
        return clone;
    }
}
