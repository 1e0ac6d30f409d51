/*
 * Runs one authentication exchange on a POP3 session. The first sendCommand sends the command name
 * and the mechanism name. After that, each time the server answers with a challenge, it sends the
 * line that the mechanism builds from that challenge and the credential. processResponse keeps the
 * last reply line, marks the command complete unless that line is a "+" challenge, and sets the
 * event that releases waitForResponse. The send loop repeats wait, send and receive until the
 * command is complete, so lastResponse decides which branch of sendCommand runs.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class AuthCommand extends SmtpCommandBase {
	private final ManualResetEvent responseEvent;
	private final AuthenticatorBase mechanism;
	private final NetworkCredential credential;
	// the last line the server answered with: a challenge while the exchange goes on
	private volatile ChunkBuffer lastResponse;

	/**
	 * The credential is looked up by host, port and mechanism name; with no credential source on
	 * the target it stays null and is handed to the mechanism as null.
	 */
	public AuthCommand(ImapSession session, AuthenticatorBase mechanism) {
		super(ByteStrings.decode(new byte[] {}), session);
		// The event starts signaled, so the first waitForResponse returns at once, before anything
		// has been sent.
		this.responseEvent = new ManualResetEvent(true);
		this.mechanism = mechanism;
		this.credential = session.getConnection().getTarget().getCredentials() == null ? null : session.getConnection()
		        .getTarget().getCredentials().getCredential(session.getConnection().getTarget().getHost(),
		                session.getConnection().getTarget().getPort(), ImapFlag.getFlagName(mechanism.getFlag()));
	}

	@Override
	public void waitForResponse() {
		// A timeout is not thrown here; it is recorded as the command's error.
		if (!this.responseEvent.waitOne(this.getTimeout())) {
			this.setError(new TimeoutException(
			        "The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(),
			        this.getTimeoutValue()));
		}
	}

	@Override
	public void sendCommand() {
		ByteWriter writer = new ByteWriter();
		// No reply yet means this is the opening line: the command name, a space, then the
		// mechanism name.
		if (this.lastResponse == null) {
			writer.appendString(this.getCommandName());
			writer.appendChar(' ');
			writer.appendString(ImapFlag.getFlagName(this.mechanism.getFlag()));
			writer.appendString(this.lineEnding);
			// Resetting before sending makes the next wait block until processResponse sets the
			// event for this line's reply; resetting after the send could wipe out a reply that
			// had already arrived.
			this.responseEvent.reset();
			this.getConnection().sendBytes(writer.toByteArray());
		} else {
			// For later rounds the mechanism turns the challenge text into the reply line.
			ImapCommandResult commandResult = this.mechanism.createResponse(this.lastResponse.getText(),
			        this.credential, this);
			writer.appendString(commandResult.getName());
			writer.appendString(this.lineEnding);
			this.responseEvent.reset();
			// The bytes sent are the result's name, while the text passed as the second argument
			// is built from the result's value.
			this.getConnection().sendLogged(writer.toByteArray(), StringHelper.concat(new String[] {
			        commandResult.getValue(), ByteStrings.decode(new byte[] {}) }));
		}
	}

	@Override
	public void processResponse() {
		// Only the last reply line is kept; it is the challenge for the next round or the final
		// status.
		this.lastResponse = this.getResponses()[this.getResponses().length - 1];
		// a bare "+" or "+ ..." line is a server challenge, so the exchange goes on
		this.setCompleted(!StringHelper.startsWith(this.lastResponse.getText(), "+ ")
		        && !"+".equals(StringHelper.trim(this.lastResponse.getText())));
		// Releases the waiting sender, which then either sends the next round or sees the command
		// completed.
		this.responseEvent.set();
	}

	@Override
	public void dispose() {
		super.dispose();
		this.responseEvent.close();
	}
}
