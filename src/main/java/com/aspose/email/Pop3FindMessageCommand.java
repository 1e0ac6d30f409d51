/*
 * Maps a POP3 unique id to its message number. When the server reports UIDL support, the uid list
 * on the session is loaded once through UidlCommand and then queried; otherwise the result is -1.
 */
package com.aspose.email;

class Pop3FindMessageCommand extends Pop3Command
{
    private final String uid;

    public Pop3FindMessageCommand(ImapSession parentCommand, String uid)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
        this.uid = uid;
    }

    @Override
    void execute()
    {
        Pop3Connection session = getSession();
        Pop3Capabilities capa = session.getCapabilities();

        // getUidlSupported may be null, meaning unknown, and that case is treated like false.
        if (capa.getUidlSupported() != null && capa.getUidlSupported())
        {
            // The uid list is cached on the session, so UIDL is sent only when it has not been
            // fetched yet.
            if (session.getUidList() == null)
            {
                UidlCommand cmd = new UidlCommand(this);
                cmd.run();
            }

            setResult(session.getUidList().getMessageNumber(uid));
        }
        else
        {
            setResult(-1);
        }
    }
}
