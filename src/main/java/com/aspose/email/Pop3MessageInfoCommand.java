/*
 * Gathers information about one POP3 message, identified either by number or by unique id. execute
 * first turns a uid into a number with Pop3FindMessageCommand, then lists that message with
 * Pop3ListParser. It then attaches the message's unique id from the session uid list and, when
 * flag bit 1 is set, fetches content with a TOP command. The result is the Pop3MessageInfo, or
 * null when the list reply holds no entry.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

class Pop3MessageInfoCommand extends Pop3Command
{
    private String uid;
    /**
     * -1 means no number was given; the uid constructors leave it that way so execute knows to
     * look the uid up.
     */
    private int messageNumber = -1;
    /**
     * Bit 1 asks for the message content to be fetched through TOP.
     */
    private int flags = 1;
    /**
     * Passed into the TOP command format together with the message number.
     */
    private final int fetchMode = 1;

    public Pop3MessageInfoCommand(IConnection connection, int messageNumber, int flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(EmailClient client, int messageNumber, int flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(IConnection connection, String uid, int flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.uid = uid;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(EmailClient client, String uid, int flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.uid = uid;
        this.flags = flags;
    }

    @Override
    void execute()
    {
        Pop3Connection session = getSession();

        // A lookup happens only when the uid has non-blank text and no message number was given.
        if (!"".equals(StringHelper.trim( (uid == null) ? "" : uid)) && messageNumber == -1)
        {
            Pop3FindMessageCommand cmd = new Pop3FindMessageCommand(this, uid);
            cmd.run();
            messageNumber = TypeCast.castTo(cmd.getResult(), int.class);
            // A negative number means the uid was not found or UIDL is unsupported, so the call
            // fails here instead of listing.
            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }

        Pop3ListParser list = new Pop3ListParser(this, messageNumber);
        list.run();

        // An empty list reply yields a null result rather than an exception.
        if (list.getMessageInfos().size() == 0)
        {
            setResult((Object) null);
            return;
        }

        Pop3MessageInfo messageInfo = list.getMessageInfos().get_Item(0);
        // The uid list may already be on the session from the lookup above, so UIDL is sent only
        // if it is still missing.
        if (session.getUidList() == null)
        {
            UidlCommand cmd = new UidlCommand(this);
            cmd.run();
        }

        messageInfo.setUniqueId(session.getUidList().getUid(messageNumber));

        if ((flags & 1) != 0)
        {
            Pop3TopCommand2 top = new Pop3TopCommand2(this, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{ messageNumber, fetchMode }));
            top.run();
            messageInfo.setMessage(top.getMessage());
        }

        setResult(messageInfo);
    }
}
