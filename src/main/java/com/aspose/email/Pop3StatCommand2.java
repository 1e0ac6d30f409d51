/*
 * Parses the reply to a status command into a message count and a mailbox size. loadResult resets
 * both to zero, takes the first response chunk (or an empty ChunkBuffer when none arrived), and on
 * status 1 reads the two tokens after the first one as unsigned numbers; any other status raises a
 * Pop3Exception with the command name and reply text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class Pop3StatCommand2 extends SmtpCommandBase
{
    public Pop3StatCommand2(ImapSession session)
    {
        super(ByteStrings.decode(new byte[] {}), session);
    }

    private long messageCount;

    public final long getMessageCount()
    {
        return messageCount;
    }

    private long mailboxSize;

    public final long getMailboxSize()
    {
        return mailboxSize;
    }

    /**
     * Loads command result
     */
    @Override
    public void loadResult()
    {
        messageCount = 0;
        mailboxSize = 0;
        result = (getChunks() != null && getChunks().length > 0) ? getChunks()[0]: new ChunkBuffer();

        if (getResult().getStatus() == 1)
        {
            ResponseTokenizer tokenizer = new ResponseTokenizer(getResult().getText());

            tokenizer.hasNext(); // skip +OK id string

            String[] responseTokens = new String[2];

            // Values are parsed only when exactly two tokens follow; a shorter reply leaves both
            // at zero.
            if (2 == tokenizer.nextTokens(responseTokens.length, responseTokens))
            {
                long reply[] = new long[] { mailboxSize };
                ValueParser.tryParseUnsigned(responseTokens[0], reply);
                mailboxSize = reply[0];

                long reply2[] = new long[] { messageCount };
                ValueParser.tryParseUnsigned(responseTokens[1], reply2);
                messageCount = reply2[0];
            }
        }
        else
        {
            throw new Pop3Exception(StringHelper.format(ByteStrings.decode(new byte[] {}),new Object[] {
                getCommandName(), getResult().getText()
                }));
        }
    }
}
