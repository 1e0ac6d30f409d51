package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ImapDestinationCommand extends ImapCommand {
	// the destination (a quoted string) and the line end that follow the command name
	private final String commandArguments;

	/** 
	 @param session The IMAP session.
	 @param to The destination name.
	*/
	public ImapDestinationCommand(ImapSession session, String to) {
		super(ResourceStringDecoder.decode(new byte[] {}), session, to);
		this.commandArguments = " \"" + ModifiedUtf7.encode(UriParser.escape(to)) + "\"\r\n";
	}

	@Override
	public String getCommandText() {
		return getCommandName();
	}

	@Override
	public void execute() {
		try {
			ByteWriter cmd = new ByteWriter();
			cmd.appendString(getTag()).appendChar(' ').appendString(getCommandText()).appendString(commandArguments);
			TextBuilder str = new TextBuilder();
			str.append(getTag()).appendChar(' ').append(Formatter.maskedText)
					.append(ResourceStringDecoder.decode(new byte[] {}));

			getConnection().write(cmd.toByteArray(), str.toString());

		} finally {
			setCompleted(true);
		}
	}
}
