/*
 * Builds the argument text of a flag-changing IMAP command and checks the server's responses to
 * it. The constructor chosen decides how the message set is given: an explicit list, a single
 * number, or a start/end pair. buildCommandText joins that set, an optional mod-sequence clause,
 * the text picked by operation and the formatted flags into one string. The session's server info
 * is read at build time to decide whether the mod-sequence clause may appear, and verify raises
 * ImapException for one kind of error response.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

class ImapStoreCommand extends ImapCommand {
    /**
     * The list leaves startNumber and endNumber at 0; as long as it is non-null it takes
     * precedence in buildCommandText.
     */
    public ImapStoreCommand(ImapSession session, Iterable<Integer> nums, int operation, ImapMessageFlags flags,
                            long modSeq) {
        super(zblb.a(new byte[]{}), session);
        this.numbers = nums;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    /**
     * endNumber stays 0 here, so buildCommandText writes just this number when it is positive.
     */
    public ImapStoreCommand(ImapSession session, int startNumber, int operation, ImapMessageFlags flags, long modSeq) {
        super(zblb.a(new byte[]{}), session);
        this.startNumber = startNumber;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    /**
     * When end is 0 or less and start is positive, this still yields a single number rather than a
     * start/end pair.
     */
    public ImapStoreCommand(ImapSession session, int start, int end, int operation, ImapMessageFlags flags, long modSeq) {
        super(zblb.a(new byte[]{}), session);
        this.startNumber = start;
        this.endNumber = end;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    private volatile Iterable<Integer> numbers;

    private volatile int startNumber, endNumber;

    private final ImapMessageFlags flags;

    private final int operation;

    private final long modSeq;

    @Override
    public String buildCommandText() {
        TextBuilder builder = new TextBuilder();
        TextBuilder modSeqBuilder = new TextBuilder();
        // The number set comes first: a non-null list wins, then a positive start with no positive
        // end gives one number, and every other case, including start 0, goes through the
        // two-argument format.
        if (this.numbers != null) {
            int n = 0;
            // Numbers are joined by commas in iteration order, e.g. 4, 7 and 12 give 4,7,12.
            for(int num: this.numbers)
                builder.append(n++ > 0 ? "," : "").appendInt(num);
        } else if (this.startNumber > 0 && this.endNumber <= 0)
            builder.appendInt(this.startNumber);
        else
            builder.append(StringHelper.format(zblb.a(new byte[]{}),
                    new Object[]{Integer.valueOf(startNumber), Integer.valueOf(endNumber)}));

        builder.append(" ");
        // The clause is emitted only when the server info reports support (a null answer counts as
        // no) and modSeq is positive; modSeq 0 leaves it out entirely.
        if (getSession().getServerInfo().getModSeqSupported() != null && getSession().getServerInfo().getModSeqSupported()) {
            if (this.modSeq > 0) modSeqBuilder.append(zblb.a(new byte[]{})).append(this.modSeq);
        }
        // The clause is wrapped in parentheses and followed by a space so the operation text comes
        // after it.
        if (modSeqBuilder.length() > 0) {
            builder.append("(").append(modSeqBuilder.toString()).append(") ");
        }

        // Operation must be 0, 1 or 2; any other value throws ImapException and no text is
        // returned.
        switch (this.operation) {
            case 0:
                builder.append(zblb.a(new byte[]{}));
                break;
            case 1:
                builder.append(zblb.a(new byte[]{}));
                break;
            case 2:
                builder.append(zblb.a(new byte[]{}));
                break;
            default:
                throw new ImapException("Unexpected value is discovered: {0}", Integer.valueOf(this.operation));
        }

        // The flags rendered by ImapMessageFlags.formatFlags always come last.
        builder.appendFormat(zblb.a(new byte[]{}), new Object[]{this.flags.formatFlags()});
        return builder.toString();
    }

    @Override
    public void verify() {
        // Scans every collected response; only one at level 2 whose index is 4 fails the command,
        // and its raw text is passed to the exception. All other responses are ignored.
        for(ImapResponse resp: getResponses()) {
            switch (resp.getLevel()) {
                case 2:
                    if (resp.getIndex() == 4) {
                        final String contextCode = resp.getRaw();
                        throw new ImapException(resp.getIndex(), contextCode);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
