/*
 * Plain ImapCommand that only supplies its fixed command string.
 */
package com.aspose.email;

class ContactsLoader extends ImapCommand {
    public ContactsLoader(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
