/*
 * Reports whether a mailbox is selected after a select attempt.
 */
package com.aspose.email;

class ImapSelectCheckCommand extends ImapSessionCommand {
    public ImapSelectCheckCommand(IConnection connection) {
        super(zblb.a(new byte[]{}), connection);
    }

    public ImapSelectCheckCommand(EmailClient client) {
        super(zblb.a(new byte[]{}), client);
    }

    @Override
    void execute() {
        try {
            new ImapSelectCommand(this).run();
        } catch (RuntimeException ignored) {
            // a failed select is reported through the connection state below
        }

        // The result comes from the connection state after the attempt, whether the select
        // succeeded or threw.
        setResult(Boolean.valueOf(this.getConnection().isSelected()));
    }
}
