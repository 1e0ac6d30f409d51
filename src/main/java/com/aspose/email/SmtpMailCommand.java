/*
 * Sends one SMTP command built from the command name, a fixed string, the sender address parameter
 * and the command suffix, then classifies the server's reply code.
 */
package com.aspose.email;

class SmtpMailCommand extends SmtpReplyCommand {
	/**
	 * Initializes a new instance of the SmtpMailCommand class.
	 */
	public SmtpMailCommand(ImapSession session, String senderAddress) {
		super(ByteStrings.decode(new byte[] {}), session, senderAddress);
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
		// The command is marked as written only after send returns, so a failed send leaves the
		// flag unset.
		setWritten(true);
	}

	/**
	 * The text associated with the command.
	 */
	public final String getText() {
		return getParameter();
	}

	/**
	 * Determines if the response is valid.
	 */
	@Override
	public void checkResponse() {
		super.checkResponse();

		// Codes 250, 251, 450, 452 and 550 to 553 return without error. Other codes below 400,
		// such as 354, throw a protocol-violation error, and the rest, such as 421, throw with the
		// code and reply text.
		switch (getReplyCode()) {
			case 250:
			case 251: {
				return;
			}
			case 450:
			case 452: {
				return;
			}
			case 550:
			case 551:
			case 552:
			case 553: {
				return;
			}
			default: {
				if (getReplyCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", 
							getReplyText());
				}
				throw new SmtpException(getReplyCode(), getReplyText(), 
						true);
			}
		}
	}
}
