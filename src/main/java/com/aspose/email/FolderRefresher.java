package com.aspose.email;

import com.aspose.email.internal.b.IntParser;

class FolderRefresher extends SmtpCommandBase {
    /**
     * Initializes a new instance of the FolderRefresher class.
     */
    public FolderRefresher(ImapSession session, int recentsCount) {
        super(ResourceStringDecoder.decode(new byte[]{}), session, IntParser.toText(recentsCount));
    }

    @Override
    public void afterExecute() {
        super.afterExecute();
        getSession().reset(); // the unique id list is read again without the deleted message
    }
}
