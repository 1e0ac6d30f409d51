package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageFactory;

class DecoderFallbackHandler {

    private final int blockSize;
	private final String label;
	private String alias;
	private DecoderFallbackHandler parent;
	private CodePageInfo keyIndex;
	private CodePageInfo valueIndex;
	private int[] offsets;
	private CodePageFactory buffer;
	private String name;
	private CodePageInfo index;

	DecoderFallbackHandler(int blockSize, String label) {
		this.blockSize = blockSize;
		this.label = label;
	}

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

	public static boolean tryGetByCode(int code, DecoderFallbackHandler[] result) {
		return CodePageTables2.default$encoding.encodingsByCodePage.tryGetValue(
				code,
				result
		);
	}

	public static boolean tryGetByName(String name, DecoderFallbackHandler[] result) {
		if (name == null) {
			result[0] = null;
			return false;
		}
		return CodePageTables2.default$encoding.encodingsByName.tryGetValue(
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
