/*
 * Carries a POP3 status code alongside the message. The int constructor records the given code and
 * the no-argument one passes 2, while the string constructors leave the field at its initial 2.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// Wraps exceptions for POP3 protocol.
public class Pop3Exception extends AsposeException {
	/// Wraps POP3 response status code.
	private int statusCode = 2;

	static String getStatusMessage(int status) {
		switch (status) {
		case 2:

			return ResourceStringDecoder.decode(new byte[] {});
		default:
			return ResourceStringDecoder.decode(new byte[] {});
		}
	}

	Pop3Exception(int status) {
		super(Pop3Exception.getStatusMessage(status));
		statusCode = status;
	}

	public Pop3Exception() {
		this(2);
	}

	public Pop3Exception(String msg) {
		super(msg);
	}

	public Pop3Exception(String format, Object... params) {
		this(StringHelper.format(format, params));
	}

	public Pop3Exception(String msg, RuntimeException cause) {
		super(msg, cause);
	}
}
