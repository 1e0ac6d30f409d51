/*
 * ImapCommand bound to a fixed decoded command line; adds no behavior.
 */
package com.aspose.email;

class SimpleImapCommand extends ImapCommand {
    public SimpleImapCommand(ImapSession parentSession) {
        super(ResourceStringDecoder.decode(new byte[]{}), parentSession);
    }
}
