/*
 * Constructs an ImapCommand for the given session and name, passing the decoding of an empty byte
 * array as its first argument.
 */
package com.aspose.email;

class EmptyNamedItem extends ImapCommand {
    public EmptyNamedItem(ImapSession imapSession, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), imapSession, name);
    }
}
