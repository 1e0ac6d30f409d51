package com.aspose.email;

class SmtpDefaultCommand extends SmtpCommandBase {
	/**
	 * Initializes a new instance of the SmtpDefaultCommand class.
	 */
	public SmtpDefaultCommand(ImapSession session) {
		super(ByteStrings.decode(new byte[] {}), session);
	}

	@Override
	public void checkResponse() {
		super.checkResponse();
		getResponse().ensureSuccess();
	}
}
