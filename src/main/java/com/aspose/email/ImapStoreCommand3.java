/*
 * Carries the arguments of one IMAP flag-store request in one of six shapes, each offered for a
 * connection, an EmailClient or an ImapSession. The constructor records the shape in variant, and
 * only the fields of that shape are set. execute turns the stored fields into ImapStoreCommand2
 * for the folder-name, key/value and custom-flag shapes, or into ImapStoreCommand for the
 * single-index, index-range and index-list shapes. It then processes that command. A uid of 0
 * combined with exactly the Deleted flags also marks the connection as having a delete pending.
 */
package com.aspose.email;

class ImapStoreCommand3 extends ImapSessionCommand {
    private final ImapMessageFlags flags;
    private final int uid;
    private final long changedSince;
    /**
     * Set by each constructor to a value from 1 to 6, and fixed afterwards. It tells execute which
     * of the fields below hold meaningful values.
     */
    private final int variant;
    /**
     * Fields outside the chosen shape keep their Java defaults, null or 0, and are never read for
     * that variant.
     */
    private String folderName;
    private String key;
    private String value;
    private Iterable<String> names;
    private int index;
    private int from;
    private int to;
    private Iterable<Integer> numbers;

    /**
     * Shape 1: a folder name.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.folderName = folderName;
        this.variant = 1;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.folderName = folderName;
        this.variant = 1;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.folderName = folderName;
        this.variant = 1;
    }

    /**
     * Shape 2: a key and value pair.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, String key, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.key = key;
        this.value = value;
        this.variant = 2;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, String key, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.key = key;
        this.value = value;
        this.variant = 2;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, String key, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.key = key;
        this.value = value;
        this.variant = 2;
    }

    /**
     * Shape 3: custom flag names. The boolean is never read. Iterable<String> and
     * Iterable<Integer> erase to the same type, so without the extra parameter this overload would
     * clash with shape 6.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, Iterable<String> customFlags, boolean dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.names = customFlags;
        this.variant = 3;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, Iterable<String> customFlags, boolean dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.names = customFlags;
        this.variant = 3;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, Iterable<String> customFlags, boolean dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.names = customFlags;
        this.variant = 3;
    }

    /**
     * Shape 4: a single index.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, int index) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.index = index;
        this.variant = 4;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, int index) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.index = index;
        this.variant = 4;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, int index) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.index = index;
        this.variant = 4;
    }

    /**
     * Shape 5: an index range from fromIndex to toIndex.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, int fromIndex, int toIndex) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.from = fromIndex;
        this.to = toIndex;
        this.variant = 5;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, int fromIndex, int toIndex) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.from = fromIndex;
        this.to = toIndex;
        this.variant = 5;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, int fromIndex, int toIndex) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.from = fromIndex;
        this.to = toIndex;
        this.variant = 5;
    }

    /**
     * Shape 6: a list of indexes. The int is never read and only keeps the signature distinct from
     * shape 3 after erasure.
     */
    public ImapStoreCommand3(IConnection connection, ImapMessageFlags flags, int uid, long changedSince, Iterable<Integer> indexes, int dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.numbers = indexes;
        this.variant = 6;
    }

    public ImapStoreCommand3(EmailClient session, ImapMessageFlags flags, int uid, long changedSince, Iterable<Integer> indexes, int dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.numbers = indexes;
        this.variant = 6;
    }

    public ImapStoreCommand3(ImapSession session, ImapMessageFlags flags, int uid, long changedSince, Iterable<Integer> indexes, int dummy) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.flags = flags;
        this.uid = uid;
        this.changedSince = changedSince;
        this.numbers = indexes;
        this.variant = 6;
    }

    /**
     * Every constructor sets variant to 1 through 6, so one of the first six cases always matches.
     */
    @Override
	void execute() {
        ImapCommand cmd;
        switch(this.variant) {
        case 1:
            cmd = new ImapStoreCommand2(this, this.folderName, this.uid, this.flags, this.changedSince);
            break;
        case 2:
            cmd = new ImapStoreCommand2(this, this.key, this.value, this.uid, this.flags, this.changedSince);
            break;
        case 3:
            cmd = new ImapStoreCommand2(this, this.names, this.uid, this.flags, this.changedSince);
            break;
        case 4:
            cmd = new ImapStoreCommand(this, this.index, this.uid, this.flags, this.changedSince);
            break;
        case 5:
            cmd = new ImapStoreCommand(this, this.from, this.to, this.uid, this.flags, this.changedSince);
            break;
        case 6:
            cmd = new ImapStoreCommand(this, this.numbers, this.uid, this.flags, this.changedSince);
            break;
        default:
            // This branch only guards against a variant outside 1 to 6, which no constructor sets.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
        }

        // The flag is set before the command runs, so it stays set even if processing later fails.
        if(this.uid == 0 && ImapMessageFlags.op_Equality(this.flags, ImapMessageFlags.getDeleted())) {
            this.getConnection().setDeletePending(true);
        }

        cmd.process();
    }
}
