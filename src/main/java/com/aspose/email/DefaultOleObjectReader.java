/*
 * Reads an OLE storage, serializing it to bytes and pulling a content type string out of one of
 * its property streams. toBytes runs extractContentType first and stores the result, so getText
 * reports it only after toBytes has run, unless setText has set it. Detection looks for any
 * keyword in ASCII or Unicode form, then matches the text against the pattern from buildPath and
 * keeps the last backslash-separated segment of the last match. getFormat falls back to the
 * unknown format when no GUID was given.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class DefaultOleObjectReader implements OleObjectReader {
    DefaultOleObjectReader() {
    }

    DefaultOleObjectReader(com.aspose.email.internal.b.Guid guid) {
        format = new OleDocumentFormat(guid.copy());
    }

    private final String[] keywords = {
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), };

    /**
     * The pattern is a fixed prefix followed by all keywords joined with no separator, and it is
     * rebuilt on each call.
     */
    public final String buildPath() {
        String[] parts = {
                ByteStrings.decode(new byte[]{}),
                com.aspose.email.internal.b.StringHelper.join("", this.keywords), ""
        };
        return com.aspose.email.internal.b.StringHelper.concat(parts);
    }

    static char[] backslash = {'\\'};
    private String contentType;
    private OleDocumentFormat format;

    /**
     * Drops every NUL character, so text stored with zero bytes between characters, as a two-byte
     * encoding of ASCII text has, reads as plain characters.
     */
    private String stripNulls(String s) {
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(100);
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c != 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only the first descriptor whose name matches is examined, and every path from it returns.
     * When no descriptor matches, the value already held in contentType is returned unchanged,
     * which may be null or a value left by an earlier call.
     */
    public String extractContentType(MapiPropertyDescriptor oleBlockDesc, PropertyList doc, MapiStorage ole_ole) {
        List.Enumerator enumerator = doc.iterator();
        try {
            while (enumerator.hasNext()) {
                MapiPropertyDescriptor desc = (MapiPropertyDescriptor) enumerator.next();

                if (0 == com.aspose.email.internal.b.StringHelper.compare(desc.getName(), "", (short) 5)) {
                    // The buffer length comes from the descriptor, and the stream is rewound to
                    // its start before the read.
                    byte[] v = new byte[(int) desc.getLength()];
                    com.aspose.email.system.io.Stream zs = ole_ole.getStream(desc.getName());
                    zs.seek(0, 0);
                    zs.read(v, 0, (int) desc.getLength());

                    // If no keyword appears in either encoding, the stream is not parsed and null
                    // is returned.
                    if (!containsAnyKeyword(v, com.aspose.email.internal.text.TextEncoding.getAscii())
                            && !containsAnyKeyword(v, com.aspose.email.internal.text.TextEncoding.getUnicode())) {
                        return null;
                    }

                    String s = com.aspose.email.internal.text.TextEncoding.getAscii().getString(v);
                    if (!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(s)) {
                        s = stripNulls(s);
                    }
                    com.aspose.email.internal.af.ParsedItemCollection container = com.aspose.email.internal.af.ImapResponseParser.matchItems(s, this.buildPath());
                    // Only the last match is used. Its value is split on backslashes, and the
                    // final segment has '0' characters trimmed; for example, a value ending in
                    // \0abc0 gives abc.
                    if ((container.getCount() > 0) && !com.aspose.email.internal.b.StringHelper.isNullOrEmpty(container.get_Item(container.getCount() - 1).getValue())) {
                        String[] typeData = com.aspose.email.internal.b.StringHelper.split(container.get_Item(container.getCount() - 1).getValue(), backslash);
                        if ((typeData != null) && (typeData.length > 0)) {
                            return com.aspose.email.internal.b.StringHelper.trim(typeData[typeData.length - 1], new char[]{'0'});
                        }
                    }
                    return null;
                }
            }
        } finally {
            if (enumerator != null) {
                enumerator.dispose();
            }
        }
        return this.getText();
    }

    /**
     * Keyword bytes are encoded again on every call, one sequence per keyword, and the buffer
     * matches if any one sequence occurs in it.
     */
    private boolean containsAnyKeyword(byte[] buffer, com.aspose.email.internal.text.TextEncoding encoding) {
        com.aspose.email.system.collections.generic.List<byte[]> keywords = new com.aspose.email.system.collections.generic.List<byte[]>();
        for (String k : this.keywords) {
            keywords.addItem(encoding.getBytes(k));
        }

        return BytesHelper.containsAnySequence(buffer, keywords);
    }

    @Override
    public byte[] toBytes(MapiPropertyDescriptor oleBlockDesc, PropertyList doc, MapiStorage ole_ole) {
        // Extraction runs before serialization, so getText reflects this storage. The bytes come
        // from an OleStorage that wraps the same storage.
        contentType = extractContentType(oleBlockDesc, doc, ole_ole);
        OleStorage oleEmbeddingData = new OleStorage(ole_ole);
        com.aspose.email.system.io.MemoryStream bytes = new com.aspose.email.system.io.MemoryStream();
        try {
            oleEmbeddingData.save(bytes);
            return bytes.getBuffer();
        } finally {
            if (bytes != null) {
                bytes.dispose();
            }
        }

    }

    @Override
    public OleDocumentFormat getFormat() {
        OleDocumentFormat documentFormat = format;
        if (documentFormat == null) {
            documentFormat = OleDocumentFormat.getUnknown();
        }
        return documentFormat;
    }

    @Override
    public String getText() {
        return contentType;
    }

    public void setText(String value) {
        contentType = value;
    }

    // the object is a plain OLE document, not a message
    @Override
    public com.aspose.email.system.io.Stream getStream() {
        return null;
    }
}
