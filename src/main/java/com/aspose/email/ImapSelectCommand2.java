/*
 * An IMAP command that, once its result is loaded, returns the session to the authenticated state.
 * It also clears the selected folder and the pending-delete flag.
 */
package com.aspose.email;

class ImapSelectCommand2 extends ImapCommand {
    public ImapSelectCommand2(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    /**
     * The base result is loaded first, so the session state is reset only after the response has
     * been handled.
     */
    @Override
    public void loadResult() {
        super.loadResult();
        this.getSession().setState(PooledImapConnection.STATE_AUTHENTICATED);
        this.getSession().setSelectedFolder((ImapFolderInfo)null);
        this.getSession().setDeletePending(false);
    }
}
