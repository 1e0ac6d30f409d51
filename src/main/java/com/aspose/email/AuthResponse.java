package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * The SMTP AUTH exchange: the AUTH command with the mechanism (and its initial response), then
 * one line for each answer to a server challenge. The reply codes (235 done, 334 challenge,
 * 504 mechanism not implemented) are left to the caller.
 */
class AuthResponse extends SmtpReplyCommand
{
    /**
     * The command name; only the first line of the exchange writes it.
     */
    private static final String AUTH = ByteStrings.decode(new byte[] {});

    // true when the command carries an answer to a challenge rather than the AUTH command
    private final boolean continuation;

    AuthResponse(ImapSession session, String mechanism, String initialResponse)
    {
        // When the initial response is null or empty, the mechanism is sent alone; otherwise the
        // two are joined by one space.
        super(AUTH, session, StringHelper.isNullOrEmpty(initialResponse)
                ? mechanism : StringHelper.concat(new String[]{mechanism, " ", initialResponse}));
        this.continuation = false;
    }

    AuthResponse(ImapSession session, String response)
    {
        // A null answer is sent as an empty line.
        super(AUTH, session, response == null ? StringHelper.EMPTY : response);
        this.continuation = true;
    }

    @Override
    public void sendCommand()
    {
        ByteWriter writer = new ByteWriter();
        // Continuation lines carry only the answer, without the command name.
        if (!continuation)
        {
            writer.appendString(getCommandName());
            writer.appendChar(' ');
        }
        writer.appendString(getArgument());
        writer.appendString(lineEnding);
        getConnectionBase().writeAll(writer.toByteArray());
        setCommandSent(true);
    }
}
