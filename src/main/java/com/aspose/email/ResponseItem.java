/*
 * Holds one parsed server response line: tag, level, index, label, raw text and a list of byte
 * chunks. A copy constructor exists, and newTokenizer splits the raw text into tokens.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;

class ResponseItem {

    ResponseItem() {
    }

    ResponseItem(ResponseItem other) {
        // The null check runs before any getter on other. The chunks list reference is passed on,
        // so both items share one list object.
        this(ArgumentChecks.checkNotNull(other, zblb.a(new byte[]{})).getTag(), other.getLevel(), other.getIndex(), other.getLabel(), other.getRaw(), other.getChunks());
    }

    /**
     * Stores each argument as given. A null chunks argument replaces the empty default list.
     */
    ResponseItem(String tag, int level, int index, String label, String raw, List<byte[]> chunks) {
        this.tag = tag;
        this.level = level;
        this.index = index;
        this.label = label;
        this.raw = raw;
        this.chunks = chunks;
    }

    private volatile String label;
    private volatile String raw;
    private volatile int index;
    private volatile String tag;
    private volatile int level;
    private volatile TextEncoding encoding = TextEncoding.getDefaultEncoding();
    /**
     * Starts as an empty list for the no-argument constructor.
     */
    private volatile List<byte[]> chunks = new List();

    final String getLabel() {
        return label;
    }

    final String getRaw() {
        return raw;
    }

    final int getIndex() {
        return index;
    }

    final String getTag() {
        return tag;
    }

    final int getLevel() {
        return level;
    }

    public final List<byte[]> getChunks() {
        return this.chunks;
    }

    /**
     * Each call returns a new Tokenizer at the start of the raw text, so tokenizers never share a
     * position.
     */
    final Tokenizer newTokenizer() {
        return new Tokenizer(this.getRaw());
    }

    @Override
    public String toString() {
        // Returns the label, which is null for an item built with no arguments.
        return this.getLabel();
    }
}
