/*
 * Runs one IMAP operation in one of four request shapes: a count, a single mailbox, a reference
 * plus wildcard pattern, or a list of names. Each constructor stores only the inputs for its shape
 * and fixes `kind`, which `execute` switches on. For kinds 1 to 3, `execute` uses an
 * `ImapSubscribeCommand` when the connection pool reports the extension enabled. Otherwise it
 * falls back to `runBasic`, which runs a `DelayedExchangeOperation` with `count`. A transport must
 * exist before `execute` is called.
 */
package com.aspose.email;

class ExpungeTask extends ImapSessionCommand {
    /**
     * Shape selector, written once per constructor: 0 uses `count`, 1 uses `mailbox`, 2 uses
     * `reference` and `wildcard`, and 3 uses `names`.
     */
    private final int kind;
    private String mailbox;
    private String reference;
    private String wildcard;
    private Iterable<String> names;
    /**
     * Only the count constructors assign this field. For kinds 1 to 3 it stays 0, so their
     * fallback through `runBasic` passes 0.
     */
    private int count;

    /**
     * Same as the count form with a count of 0.
     */
    public ExpungeTask(ImapSession session) {
        this(session, 0);
    }

    public ExpungeTask(IConnection connection, int count) {
        super(zblb.a(new byte[]{}), connection);
        kind = 0;
        this.count = count;
    }

    public ExpungeTask(EmailClient client, int count) {
        super(zblb.a(new byte[]{}), client);
        kind = 0;
        this.count = count;
    }

    public ExpungeTask(ImapSession session, int count) {
        super(zblb.a(new byte[]{}), session);
        kind = 0;
        this.count = count;
    }

    public ExpungeTask(IConnection connection, String mailbox) {
        super(zblb.a(new byte[]{}), connection);
        kind = 1;
        this.mailbox = mailbox;
    }

    public ExpungeTask(EmailClient client, String mailbox) {
        super(zblb.a(new byte[]{}), client);
        kind = 1;
        this.mailbox = mailbox;
    }

    public ExpungeTask(ImapSession session, String mailbox) {
        super(zblb.a(new byte[]{}), session);
        kind = 1;
        this.mailbox = mailbox;
    }

    public ExpungeTask(IConnection connection, String reference, String wildcard) {
        super(zblb.a(new byte[]{}), connection);
        kind = 2;
        this.reference = reference;
        this.wildcard = wildcard;
    }

    public ExpungeTask(EmailClient client, String reference, String wildcard) {
        super(zblb.a(new byte[]{}), client);
        kind = 2;
        this.reference = reference;
        this.wildcard = wildcard;
    }

    public ExpungeTask(ImapSession session, String reference, String wildcard) {
        super(zblb.a(new byte[]{}), session);
        kind = 2;
        this.reference = reference;
        this.wildcard = wildcard;
    }

    public ExpungeTask(IConnection connection, Iterable<String> names) {
        super(zblb.a(new byte[]{}), connection);
        kind = 3;
        this.names = names;
    }

    public ExpungeTask(EmailClient client, Iterable<String> names) {
        super(zblb.a(new byte[]{}), client);
        kind = 3;
        this.names = names;
    }

    public ExpungeTask(ImapSession session, Iterable<String> names) {
        super(zblb.a(new byte[]{}), session);
        kind = 3;
        this.names = names;
    }

    @Override
    void execute() {
        // A missing transport fails before any command object is built.
        if (this.getConnection().getTransport() == null) {
            throw new AsposeInvalidOperationException(zblb.a(new byte[]{}));
        } else {
            switch (kind) {
                case 1:
                    // `isExtensionEnabled` yields a `Boolean`, so it is checked for null before
                    // unboxing. A null result takes the `runBasic` path, the same as false.
                    if (this.getConnectionPool().isExtensionEnabled() != null && this.getConnectionPool().isExtensionEnabled()) {
                        new ImapSubscribeCommand(this, mailbox).run();
                    } else {
                        this.runBasic();
                    }
                    break;
                case 2:
                    if (this.getConnectionPool().isExtensionEnabled() != null && this.getConnectionPool().isExtensionEnabled()) {
                        new ImapSubscribeCommand(this, reference, wildcard).run();
                    } else {
                        this.runBasic();
                    }
                    break;
                case 3:
                    if (this.getConnectionPool().isExtensionEnabled() != null && this.getConnectionPool().isExtensionEnabled()) {
                        new ImapSubscribeCommand(this, names).run();
                    } else {
                        this.runBasic();
                    }
                    break;
                default:
                    this.runBasic();
            }

        }
    }

    /**
     * Handles kind 0 and the fallback for every other kind. Only `count` reaches the operation;
     * `mailbox`, `reference`, `wildcard` and `names` are not passed on.
     */
    public final void runBasic() {
        (new DelayedExchangeOperation(this, this.count)).run();
    }
}
