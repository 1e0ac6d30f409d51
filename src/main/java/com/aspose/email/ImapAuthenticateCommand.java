package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.NetworkCredential;

class ImapAuthenticateCommand extends ImapCommand
{
	private final com.aspose.email.internal.ah.ManualResetEvent responseReady = new com.aspose.email.internal.ah.ManualResetEvent(true);
	private volatile ImapResponse response;

	private final AuthenticationMechanism commandSource;

	private final NetworkCredential credential;
	private final boolean useInitialResponse;

	public ImapAuthenticateCommand(ImapSession session, AuthenticationMechanism source, boolean useInitialResponse)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		this.commandSource = source;
		credential = session.getConnection().getProvider().getCredentials() == null
				? null
				: session.getConnection().getProvider().getCredentials().getCredential(session.getConnection().getProvider().getHost(), session.getConnection().getProvider().getPort(),
						ImapFlag.getFlagName(source.getType()));
		this.useInitialResponse = useInitialResponse;
	}

	public final ImapResponse getResponse()
	{
		return response;
	}

	@Override
	public void waitForResponse()
	{
		if (!responseReady.waitOne(getTimeout()))
		{
			setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
		}
	}

	@Override
	public void send()
	{
		ByteWriter writer = new ByteWriter();
		String echoLine = null;
		if (response == null)
		{
			// The command line consists of the tag, the command name and the mechanism name.
			writer.appendString(getTag());
			writer.appendChar(' ');
			writer.appendString(getCommandName());
			writer.appendChar(' ');
			writer.appendString(ImapFlag.getFlagName(commandSource.getType()));
			echoLine = writer.toString();

			// Command has initial response functionality. So
			// the initial response will be sent there.
			if (useInitialResponse && commandSource.supportsInitialResponse())
			{
				writer.appendChar(' ');
				String initial = commandSource.createResponse("+", credential, this).getName();
				writer.appendString(initial);
				echoLine = StringHelper.concat(new String[]{echoLine, " ", Formatter.a});
			}
			echoLine = StringHelper.concat(echoLine, ByteStrings.decode(new byte[]{}));

			writer.appendString(lineEnd);

			// Reset response signal to process response from the imap server.
			responseReady.reset();
			getConnection().write(writer.toByteArray(), echoLine);
		}
		else
		{
			try
			{
				// Compute the answer to the server's last response.
				ImapCommandResult result = commandSource.createResponse(response.getLabel(), credential, this);
				writer.appendString(result.getName());
				writer.appendString(lineEnd);
				// Reset response signal to process response from the imap server.
				responseReady.reset();
				echoLine = StringHelper.concat(new String[]{result.getValue(), ByteStrings.decode(new byte[]{})});

				getConnection().write(writer.toByteArray(), echoLine);
			}
			catch (RuntimeException ex)
			{
				// Send an empty line so the server ends the exchange.
				writer.appendString(lineEnd);
				// Reset response signal to process response from the imap server.
				responseReady.reset();
				echoLine = StringHelper.concat(new String[]{ex.getMessage(), ByteStrings.decode(new byte[]{})});
				getConnection().write(writer.toByteArray(), echoLine);
			}
		}
	}

	@Override
	public void handleResponse()
	{
		try
		{
			super.handleResponse();
			// Handle tagged responses
			if (getLastStatus() != null)
			{
				if (getLastStatus().getIndex() == 1)
				{
					getSession().setState(PooledImapConnection.STATE_AUTHENTICATED);
				}
			}
		}
		finally
		{
			response = getResponses()[getResponses().length - 1];
			setSent(response.getLevel() == 2);
			responseReady.set();
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		responseReady.close();
	}
}
