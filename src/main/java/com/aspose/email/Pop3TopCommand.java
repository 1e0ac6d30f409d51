/*
 * Fetches the headers of one POP3 message by running Pop3TopCommand2 with a message number and a
 * line limit. When a uid with non-blank text is given, it is first turned into a message number
 * with Pop3FindMessageCommand; otherwise the number from the constructor is used. The result is
 * the header collection of the message that the TOP reply produced.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

class Pop3TopCommand extends Pop3Command
{
    private String uid;
    /**
     * Left at 0 by the uid constructors and filled in by execute from the uid lookup.
     */
    private int messageNumber;
    /**
     * Number of body lines requested; it goes into the command format alongside the message
     * number.
     */
    private final int lineLimit;

    public Pop3TopCommand(IConnection connection, String uid, int lineLimit)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.uid = uid;
        this.lineLimit = lineLimit;
    }

    public Pop3TopCommand(EmailClient client, String uid, int lineLimit)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.uid = uid;
        this.lineLimit = lineLimit;
    }

    public Pop3TopCommand(IConnection connection, int messageNumber, int lineLimit)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
        this.lineLimit = lineLimit;
    }

    public Pop3TopCommand(EmailClient client, int messageNumber, int lineLimit)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.lineLimit = lineLimit;
    }

    @Override
    void execute()
    {
        // A uid with non-blank text takes precedence over any number, and the lookup result, which
        // is -1 when UIDL is unsupported, replaces messageNumber.
        if (!"".equals(StringHelper.trim( (uid == null) ? "" : uid)))
        {
            Pop3FindMessageCommand cmd = new Pop3FindMessageCommand(this, uid);
            cmd.run();
            messageNumber = TypeCast.castTo(cmd.getResult(), int.class);
        }

        Pop3TopCommand2 top = new Pop3TopCommand2(this, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{ messageNumber, lineLimit }));
        top.run();

        setResult(top.getMessage().getHeaders());
    }
}
