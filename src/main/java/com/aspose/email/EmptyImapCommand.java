/*
 * ImapCommand with no command line; execute sends nothing and only marks it completed.
 */
package com.aspose.email;

class EmptyImapCommand extends ImapCommand {
    public EmptyImapCommand(ImapSession parentSession) {
        super(null, parentSession);
    }

    @Override
    public void execute() {
        setCompleted(true);
    }
}
