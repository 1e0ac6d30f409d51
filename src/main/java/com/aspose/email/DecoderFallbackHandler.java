/*
 * Describes one encoding entry: a block size, a label, names, three charset records, an optional
 * parent and a lazily built offset array. resolveOffsets merges the entry with its parent's
 * resolved offsets, or with the registry's order at the root, and caches the result. The second
 * group of setters and getters are aliases that write the same fields as the plain ones. The
 * static lookups search the shared default tables and hand the entry back through a one-slot
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.m.CodePageFactory;

class DecoderFallbackHandler {

    private final int blockSize;
	private final String label;
	private String alias;
	private DecoderFallbackHandler parent;
	private CodePageInfo keyIndex;
	private CodePageInfo valueIndex;
	/**
	 * Holds the cached result of resolveOffsets. It can also be filled directly by setOffsets or
	 * setCodePageOrder, in which case no merge ever runs.
	 */
	private int[] offsets;
	private CodePageFactory buffer;
	private String name;
	private CodePageInfo index;

	DecoderFallbackHandler(int blockSize, String label) {
		this.blockSize = blockSize;
		this.label = label;
	}

	/**
	 * The merge runs only once. The base is the parent's resolved offsets, or the registry's
	 * codePageOrder when there is no parent or the parent is this handler itself. The call
	 * recurses up the parent chain until one of those two holds, so the chain must end at such an
	 * entry.
	 */
	final int[] resolveOffsets(CodePageTables2.CodePageRegistry registry) {
		if (this.offsets == null) {
			this.offsets = CodePageTables2.mergeCodePages(this,
					this.parent != null && this.parent != this ?
							this.parent.resolveOffsets(registry):
							registry.codePageOrder
			);
		}
		return this.offsets;
	}

	final void setOffsets(int[] offsets) {
		this.offsets = offsets;
	}

	final void setBuffer(CodePageFactory buffer) {
		this.buffer = buffer;
	}

	final void setName(String name) {
		this.name = name;
	}

	final void setIndex(CodePageInfo index) {
		this.index = index;
	}

	final void setAlias(String alias) {
		this.alias = alias;
	}

	final void setParent(DecoderFallbackHandler parent) {
		this.parent = parent;
	}

	final void setKeyIndex(CodePageInfo keyIndex) {
		this.keyIndex = keyIndex;
	}

	final void setValueIndex(CodePageInfo valueIndex) {
		this.valueIndex = valueIndex;
	}

	// the names the code page tables give the setters above: the culture's code page
	// order, its culture data, its display and native names and its three charsets
	private CodePageTables2.CodePageRegistry registry;

	/**
	 * Writes the same field as setOffsets, so a later resolveOffsets returns this array unchanged
	 * instead of merging.
	 */
	final void setCodePageOrder(int[] value) {
		setOffsets(value);
	}

	final void setCultureInfo(CodePageFactory value) {
		setBuffer(value);
	}

	final void setDisplayName(String value) {
		setName(value);
	}

	final void setNativeName(String value) {
		setAlias(value);
	}

	final void setRegistry(CodePageTables2.CodePageRegistry value) {
		this.registry = value;
	}

	/**
	 * The charset accessors are aliases: the Windows charset is index, the MIME charset is
	 * keyIndex and the web charset is valueIndex.
	 */
	final CodePageInfo getWindowsCharset() {
		return getIndex();
	}

	final void setWindowsCharset(CodePageInfo value) {
		setIndex(value);
	}

	final CodePageInfo getMimeCharset() {
		return getKeyIndex();
	}

	final void setMimeCharset(CodePageInfo value) {
		setKeyIndex(value);
	}

	final CodePageInfo getWebCharset() {
		return getValueIndex();
	}

	final void setWebCharset(CodePageInfo value) {
		setValueIndex(value);
	}

	/**
	 * Looks up the shared default table by code page number. On success result[0] receives the
	 * handler.
	 */
	public static boolean tryGetByCode(int code, DecoderFallbackHandler[] result) {
		return CodePageTables2.defaultEncoding.encodingsByCodePage.tryGetValue(
				code,
				result
		);
	}

	public static boolean tryGetByName(String name, DecoderFallbackHandler[] result) {
		// A null name clears the slot and reports failure without touching the table.
		if (name == null) {
			result[0] = null;
			return false;
		}
		return CodePageTables2.defaultEncoding.encodingsByName.tryGetValue(
				name,
				result
		);
	}

	public final int getBlockSize() {
		return this.blockSize;
	}

	public final CodePageInfo getIndex() {
		return this.index;
	}

	public final DecoderFallbackHandler getParent() {
		return this.parent;
	}

	public final CodePageInfo getKeyIndex() {
		return this.keyIndex;
	}

	public final CodePageInfo getValueIndex() {
		return this.valueIndex;
	}


}
