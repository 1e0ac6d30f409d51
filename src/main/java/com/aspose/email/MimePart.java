/*
 * Holds the parsed metadata of one MIME part: content type and disposition, content id, name,
 * transfer encoding name, charset, size, and start and end offsets. Fields are set one by one
 * through setters and start out null or zero. Only some of them have getters here, and
 * getEncodingType turns the stored encoding name into a numeric code.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

class MimePart {
    private ContentType contentType;
    final ContentType getContentType() {
        return contentType;
    }

    final void setContentType(ContentType value) {
        this.contentType = value;
    }

    private ContentDisposition contentDisposition;
    final ContentDisposition getContentDisposition() {
        return contentDisposition;
    }

    final void setContentDisposition(ContentDisposition value) {
        this.contentDisposition = value;
    }

    private String contentId;
    final String getContentId() {
        return contentId;
    }

    final void setContentId(String value) {
        this.contentId = value;
    }

    private String name;
    final String getName() {
        return name;
    }

    final void setName(String value) {
        this.name = value;
    }

    private String encoding;
    final void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    private String charset;
    final void setCharset(String value) {
        this.charset = value;
    }

    // Maps the encoding name through the lookup table; 3 when missing or not recognised.
    final int getEncodingType() {
        if (StringHelper.isNullOrEmpty(encoding)) return 3;
        // The name is lower-cased before the lookup; table positions 0, 1 and 2 map to codes 1, 0
        // and 2, and every other result maps to 3.
        switch (ENCODING_TABLE.indexOf(StringHelper.toLower(encoding))) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
            default:
                return 3;
        }
    }

    /**
     * Four entries whose order fixes the codes getEncodingType returns, so reordering them changes
     * the mapping.
     */
    private static final ExtensionTable ENCODING_TABLE = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

    private long size;
    final void setSize(long value) {
        this.size = value;
    }

    private int startOffset;
    final void setStartOffset(int value) {
        this.startOffset = value;
    }

    private int endOffset;
    final void setEndOffset(int value) {
        this.endOffset = value;
    }
}
