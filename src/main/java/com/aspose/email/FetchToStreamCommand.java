/*
 * Fetches one IMAP message and copies its content into a caller-supplied stream. The constructors
 * bind the command to a connection or a client, and pick the message by a file name or by an
 * index. execute fetches by index when the name is blank, otherwise by name. It then copies the
 * first returned stream into the target and may dispose the target.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.Stream;

class FetchToStreamCommand extends ImapSessionCommand {
    /**
     * Set only by the name constructors. The index constructors leave it null, and execute treats
     * null like a blank name.
     */
    private String fileName;

    public FetchToStreamCommand(IConnection connection, Stream target, boolean closeStream, String fileName) {
        super(zblb.a(new byte[]{}), connection);
        this.fileName = fileName;
        this.target = target;
        this.closeStream = closeStream;
    }

    public FetchToStreamCommand(EmailClient client, Stream target, boolean closeStream, String fileName) {
        super(zblb.a(new byte[]{}), client);
        this.fileName = fileName;
        this.target = target;
        this.closeStream = closeStream;
    }

    private int messageIndex;

    public FetchToStreamCommand(IConnection connection, Stream target, boolean closeStream, int messageIndex) {
        super(zblb.a(new byte[]{}), connection);
        this.messageIndex = messageIndex;
        this.target = target;
        this.closeStream = closeStream;
    }

    public FetchToStreamCommand(EmailClient client, Stream target, boolean closeStream, int messageIndex) {
        super(zblb.a(new byte[]{}), client);
        this.messageIndex = messageIndex;
        this.target = target;
        this.closeStream = closeStream;
    }

    private final Stream target;
    /**
     * When true, the finally block disposes target even if the fetch throws.
     */
    private final boolean closeStream;

    @Override
    void execute() {
        try {
            String name = this.fileName;
            // A null name becomes empty so the trim can run. A name of only spaces also counts as
            // blank and leads to a fetch by messageIndex.
            if (name == null) {
                name = "";
            }
            if ("".equals(StringHelper.trim(name))) {
                ImapFetchCommand2 fetchCmd = new ImapFetchCommand2(this, true, new int[]{messageIndex});
                fetchCmd.run();
                // Only the first returned stream is copied. If there is none, target is left
                // untouched.
                if (fetchCmd.getStreams().length > 0)
                    StreamCopier.copyStream(fetchCmd.getStreams()[0], target);
            } else {
                // The untrimmed name is passed on.
                ImapFetchCommand2 fetchCmd = new ImapFetchCommand2(this, 1, new String[]{this.fileName});
                fetchCmd.run();
                if (fetchCmd.getStreams().length > 0)
                    StreamCopier.copyStream(fetchCmd.getStreams()[0], target);
            }
        } finally {
            if (closeStream && target != null)
                target.dispose();
        }
    }
}
