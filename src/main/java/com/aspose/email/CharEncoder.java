/*
 * Thin adapter over CommandEncoder that supplies a fresh TokenBuffer when none is given and
 * forwards header, tag and counted-tag calls to the base encoder.
 */
package com.aspose.email;

class CharEncoder extends CommandEncoder {
	public CharEncoder(char[] buf, int i) {
		this(new TokenBuffer(), buf, i);
	}

	public CharEncoder(TokenBuffer buf, char[] src1, int src2) {
		super(buf, src1, src2);
	}

	@Override
	public final void emitHeader(long header, int offset, int length) {
		super.emitRaw(1073741824L, 0L, header, this.offset, offset, length);
	}

	/**
	 * The tail value is cast to a byte, so values above 127 wrap negative before they reach
	 * setTag.
	 */
	public final int growCommands(int newTail) {
		return super.setTag((byte) newTail);
	}

	public final int encodeByteAt(int index, int b) {
		return super.setTagWithCount((byte) index, b);
	}

	public final TokenBuffer getBuffer() {
		return (TokenBuffer) super.getContext();
	}
}
