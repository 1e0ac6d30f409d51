/*
 * A command on the given session that adds nothing to SmtpCommandBase beyond its name.
 */
package com.aspose.email;

class Pop3ResultReader extends SmtpCommandBase
{
    public Pop3ResultReader(ImapSession session)
    {
        super(ByteStrings.decode(new byte[] {}), session);
    }
}
