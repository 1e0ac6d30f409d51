package com.aspose.email;

class ContactsLoader extends ImapSessionCommand {
    public ContactsLoader(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
