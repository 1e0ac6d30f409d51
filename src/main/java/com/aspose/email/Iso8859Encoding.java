/*
 * Text encoding that encodes with one codec and decodes with another. Code page 28591 encodes
 * through 28591 and decodes through 1252, and 28599 encodes through 28599 and decodes through
 * 1254. Byte counts, the encoder, the preamble and the naming calls go to the encoding codec; char
 * counts, the decoder, decodeBytes and getString go to the decoding codec.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextDecoder;
import com.aspose.email.internal.ae.TextEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class Iso8859Encoding extends TextEncoding implements Cloneable {
	/**
	 * Used for every decode-side call.
	 */
	private final TextEncoding windowsCodePageCodec;
	/**
	 * Used for every encode-side call and for the name, header name and code page that are
	 * reported.
	 */
	private final TextEncoding singleByteCodec;

	public Iso8859Encoding(int codePage) {
		super(codePage);

		if (codePage == 28591) {
			singleByteCodec = EncodingHelper.getEncodingByCodePage(28591);
			windowsCodePageCodec = EncodingHelper.getEncodingByCodePage(1252);
		} else if (codePage == 28599) {
			singleByteCodec = EncodingHelper.getEncodingByCodePage(28599);
			windowsCodePageCodec = EncodingHelper.getEncodingByCodePage(1254);
		} else {
			// Any other code page is rejected, so both codec fields are set on every constructed
			// instance.
			throw new ArgumentException();
		}
	}

	@Override
	public Object deepClone() {
		// Returns the parent's clone result and falls back to the parent's deepClone if cloning
		// throws CloneNotSupportedException.
		try {
			return (TextEncoding) super.clone();
		} catch (CloneNotSupportedException ignoredException) {
			return super.deepClone();
		}
	}

	@Override
	public int getByteCount(String s) {
		return singleByteCodec.getByteCount(s);
	}

	@Override
	public int getByteCount(char[] chars) {
		return singleByteCodec.getByteCount(chars);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		return singleByteCodec.getByteCount(chars, index, count);
	}

	@Override
	public int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return singleByteCodec.encodeChars(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int encodeString(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return singleByteCodec.encodeString(s, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return windowsCodePageCodec.getCharCount(bytes, index, count);
	}

	@Override
	public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return windowsCodePageCodec.decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public TextDecoder getDecoder() {
		return windowsCodePageCodec.getDecoder();
	}

	@Override
	public TextEncoder getEncoder() {
		return singleByteCodec.getEncoder();
	}

	@Override
	public int getMaxByteCount(int charCount) {
		return singleByteCodec.getMaxByteCount(charCount);
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		return windowsCodePageCodec.getMaxCharCount(byteCount);
	}

	@Override
	public byte[] getPreamble() {
		return singleByteCodec.getPreamble();
	}

	@Override
	public String getString(byte[] bytes, int index, int count) {
		// Decoding goes through the decoding codec, so bytes written by encodeString may read back
		// as different characters wherever the two code pages differ.
		return windowsCodePageCodec.getString(bytes, index, count);
	}

	@Override
	public int getMaxByteSize() {
		return singleByteCodec.getMaxByteSize();
	}

	@Override
	public boolean isSingleByte() {
		return singleByteCodec.isSingleByte();
	}

	@Override
	public String getWebName() {
		return singleByteCodec.getWebName();
	}

	@Override
	public String getEncodingName() {
		return EncodingHelper.getWebName(singleByteCodec);
	}

	@Override
	public String getHeaderName() {
		return EncodingHelper.getHeaderName(singleByteCodec);
	}

	@Override
	public int getCodePage() {
		return EncodingHelper.getCodePage(singleByteCodec);
	}
}
