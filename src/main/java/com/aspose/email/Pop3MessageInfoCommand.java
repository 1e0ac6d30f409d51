package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;

class Pop3MessageInfoCommand extends Pop3Command
{
    private String uid;
    private int messageNumber = -1;
    private int flags = 1;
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
        Pop3Session session = getSession();

        if (!"".equals(StringHelper.trim( (uid == null) ? "" : uid)) && messageNumber == -1)
        {
            Pop3FindMessageCommand cmd = new Pop3FindMessageCommand(this, uid);
            cmd.run();
            messageNumber = TypeCast.castTo(cmd.getResult(), int.class);
            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }

        Pop3ListCommand list = new Pop3ListCommand(this, messageNumber);
        list.run();

        if (list.getMessages().size() == 0)
        {
            setResult((Object) null);
            return;
        }

        Pop3MessageInfo messageInfo = list.getMessages().get_Item(0);
        if (session.getUidList() == null)
        {
            Pop3UidlCommand cmd = new Pop3UidlCommand(this);
            cmd.run();
        }

        messageInfo.setUniqueId(session.getUidList().getUid(messageNumber));

        if ((flags & 1) != 0)
        {
            Pop3TopRequest top = new Pop3TopRequest(this, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{ messageNumber, fetchMode }));
            top.run();
            messageInfo.setMessage(top.getMessage());
        }

        setResult(messageInfo);
    }
}
