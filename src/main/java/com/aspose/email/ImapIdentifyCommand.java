package com.aspose.email;

/**
 * Sends identification info by running an ImapIdCommand as a child of this command.
 */
class ImapIdentifyCommand extends ImapSessionCommand {
    private final ImapIdentificationInfo info;

    public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo info) {
        super(zblb.a(new byte[]{}), connection);
        this.info = info;
    }

    public ImapIdentifyCommand(EmailClient client, ImapIdentificationInfo info) {

        super(zblb.a(new byte[]{}), client);
        this.info = info;
    }

    @Override
    void execute() {
        // The child gets this command as its parent and the stored info.
        ImapIdCommand cmd = new ImapIdCommand(this, info);

        cmd.run();

        // Whatever result the child produced becomes this command's result.
        setResult(cmd.getResult());
    }
}
