/*
 * A command on the given session that only passes its name to SmtpCommandBase.
 */
package com.aspose.email;

class SmtpCommand extends SmtpCommandBase
{
    public SmtpCommand(ImapSession session)
    {
        super(ByteStrings.decode(new byte[] {}), session);
    }
}
