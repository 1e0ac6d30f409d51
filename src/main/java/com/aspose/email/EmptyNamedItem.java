package com.aspose.email;

class EmptyNamedItem extends NamedItem {
    public EmptyNamedItem(ImapSession imapSession, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), imapSession, name);
    }
}
