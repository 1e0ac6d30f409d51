/*
 * Stores three text settings and turns the transfer-encoding text into an integer code by its
 * position in a fixed name table. The mapping in getEncodingCode is the only logic here.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

class ContentEncoding {

    private String mimeType;
	private String charset;
	private String transferEncoding;

	public final String getMimeType() {
		return this.mimeType;
	}


	public final void setMimeType(String value) {
		this.mimeType = value;
	}


	public final String getCharset() {
		return this.charset;
	}


	public final void setCharset(String value) {
		this.charset = value;
	}


	public final void setTransferEncoding(String value) {
		this.transferEncoding = value;
	}


	/**
	 * Normalizes transferEncoding, finds its position in DEFAULT_INFO and maps positions to codes
	 * in groups: 0–2 give 2, 3–4 give 3, 5–6 give 20, 8–9 give 5 and 10–13 give 64, while 7, 14
	 * and 15 each have their own code. Any position not listed, including a failed lookup, falls
	 * to 30.
	 */
	public final int getEncodingCode() {
		switch (ContentEncoding.DEFAULT_INFO.indexOf(StringHelper.normalize(this.transferEncoding))) {
			case 15:
				return 11;
			case 14:
				return 6;
			case 0:
			case 1:
			case 2:
				return 2;
			case 4:
			case 3:
				return 3;
			case 5:
			case 6:
				return 20;
			case 7:
				return 4;
			case 8:
			case 9:
				return 5;
			case 10:
			case 11:
			case 12:
			case 13:
				return 64;
			default:
				return 30;
		}
	}

	/**
	 * The entry order is what the switch above keys on, so reordering or inserting entries changes
	 * the code each name maps to.
	 */
	private static final ExtensionTable DEFAULT_INFO = new ExtensionTable("", "", ByteStrings.decode(
			new byte[] {}), ByteStrings.decode(
					new byte[] {}), ByteStrings.decode(
							new byte[] {}), ByteStrings.decode(
									new byte[] {}), "", "", "",

			ByteStrings.decode(new byte[] {}), ByteStrings.decode(
					new byte[] {}), ByteStrings.decode(
							new byte[] {}), ByteStrings.decode(
									new byte[] {}), ByteStrings.decode(
											new byte[] {}), ByteStrings.decode(
													new byte[] {}), ByteStrings.decode(
															new byte[] {}));



}
