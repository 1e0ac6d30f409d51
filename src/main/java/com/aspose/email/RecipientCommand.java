package com.aspose.email;

/**
 * The command that names a recipient of the message being sent. A recipient the server refuses
 * does not stop the sending: its reply stays on the command for the caller to report.
 */
class RecipientCommand extends SmtpReplyCommand {
	/**
	 * Initializes a new instance of the RecipientCommand class.
	 */
	public RecipientCommand(ImapSession session, String recipientAddress) {
		super(ByteStrings.decode(new byte[] {}), session, recipientAddress);
	}

	/**
	 * Writes the command.
	 */
	@Override
	public void writeCommand() {
		ByteWriter writer = new ByteWriter();

		writer.appendString(getCommandName());
		writer.appendString(ByteStrings.decode(new byte[] {}));
		writer.appendString(getParameter());
		writer.appendString(commandSuffix);

		getTransport().send(writer.toByteArray());
		// Marked written only once send has returned.
		setWritten(true);
	}

	/**
	 * The recipient the command names.
	 */
	public final String getText() {
		return getParameter();
	}

	/**
	 * Determines if the response is valid: accepted and refused recipients are both valid replies.
	 */
	@Override
	public void checkResponse() {
		super.checkResponse();

		// Accepted (250, 251) and refused (450, 452, 550-553) recipients return normally, so
		// sending goes on. Any other code below 400 is a protocol violation; other 4xx and 5xx
		// codes throw with the reply.
		switch (getReplyCode()) {
			case 250:
			case 251:
			case 450:
			case 452:
			case 550:
			case 551:
			case 552:
			case 553:
				return;
			default:
				if (getReplyCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.",
							getReplyText());
				}
				throw new SmtpException(getReplyCode(), getReplyText(), true);
		}
	}
}
