/*
 * Session-level command that runs an ImapNamespaceCommand bound to itself and republishes that
 * command's result. Its constructors differ only in taking a connection or an email client.
 */
package com.aspose.email;

class ImapNamespaceFetcher extends ImapSessionCommand {
    public ImapNamespaceFetcher(IConnection connection) {
        super(ByteStrings.decode(new byte[]{}), connection);
    }

    public ImapNamespaceFetcher(EmailClient emailClient) {
        super(ByteStrings.decode(new byte[]{}), emailClient);
    }

    @Override
    void execute() {
        ImapNamespaceCommand namespaceCommand = new ImapNamespaceCommand(this);
        namespaceCommand.run();
        setResult(namespaceCommand.getResult());
    }
}
