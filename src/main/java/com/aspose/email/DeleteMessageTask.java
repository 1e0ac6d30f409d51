/*
 * Sets the Deleted flag on IMAP messages and can optionally expunge them. The targets are fixed at
 * construction as one of six kinds: a folder name, a start/end string pair, a list of strings, one
 * number, a number pair, or a list of numbers. For each kind there are three constructors, one per
 * connection type (IConnection, EmailClient, ImapSession), and each sets a mode code that
 * execute() switches on. execute() runs an ImapStoreCommand3 for the chosen targets. When
 * expunging, the three string-based modes use a targeted ExpungeTask if the pool reports UIDPLUS
 * support; every other case falls back to a plain ExpungeTask.
 */
package com.aspose.email;

class DeleteMessageTask extends ImapSessionCommand {
	/**
	 * Passed unchanged to the store command in every mode, next to that mode's own target values.
	 */
	private final long uid;
	private final boolean expunge;
	/**
	 * 1 is folder name, 2 is start/end strings, 3 is string list, 4 is single number, 5 is number
	 * pair, 6 is number list. Only the chosen mode's fields are set; the rest stay null or zero.
	 */
	private final int mode;
	private String folderName;
	private String startValue;
	private String endValue;
	private Iterable<String> stringValues;
	private int number;
	private int firstNumber;
	private int lastNumber;
	private Iterable<Integer> numbers;

	/**
	 * Mode 1 constructors. In every mode, the IConnection, EmailClient and ImapSession overloads
	 * differ only in the connection passed to the base class.
	 */
	public DeleteMessageTask(IConnection ctx, String folderName, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.folderName = folderName;
		mode = 1;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, String folderName, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.folderName = folderName;
		mode = 1;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, String folderName, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.folderName = folderName;
		mode = 1;
		this.uid = uid;
		this.expunge = expunge;
	}

	/**
	 * Mode 2 constructors store a start and an end string; folderName stays null.
	 */
	public DeleteMessageTask(IConnection ctx, String startUid, String endUid, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.startValue = startUid;
		this.endValue = endUid;
		mode = 2;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, String startUid, String endUid, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.startValue = startUid;
		this.endValue = endUid;
		mode = 2;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, String startUid, String endUid, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.startValue = startUid;
		this.endValue = endUid;
		mode = 2;
		this.uid = uid;
		this.expunge = expunge;
	}

	/**
	 * Mode 3 constructors store the string list that the store command and the targeted expunge
	 * both use.
	 */
	public DeleteMessageTask(IConnection ctx, Iterable<String> uids, long uid, boolean expunge, boolean flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.stringValues = uids;
		mode = 3;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, Iterable<String> uids, long uid, boolean expunge, boolean flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.stringValues = uids;
		mode = 3;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, Iterable<String> uids, long uid, boolean expunge, boolean flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.stringValues = uids;
		mode = 3;
		this.uid = uid;
		this.expunge = expunge;
	}

	/**
	 * Mode 4 constructors store one number; this mode has no targeted expunge path.
	 */
	public DeleteMessageTask(IConnection ctx, int sn, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.number = sn;
		mode = 4;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, int sn, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.number = sn;
		mode = 4;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, int sn, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.number = sn;
		mode = 4;
		this.uid = uid;
		this.expunge = expunge;
	}

	/**
	 * Mode 5 constructors store the first and last numbers of a range.
	 */
	public DeleteMessageTask(IConnection ctx, int snStart, int snEnd, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.firstNumber = snStart;
		this.lastNumber = snEnd;
		mode = 5;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, int snStart, int snEnd, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.firstNumber = snStart;
		this.lastNumber = snEnd;
		mode = 5;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, int snStart, int snEnd, long uid, boolean expunge) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.firstNumber = snStart;
		this.lastNumber = snEnd;
		mode = 5;
		this.uid = uid;
		this.expunge = expunge;
	}

	/**
	 * Mode 6 constructors store a list of numbers.
	 */
	public DeleteMessageTask(IConnection ctx, Iterable<Integer> sns, long uid, boolean expunge, int flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.numbers = sns;
		mode = 6;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(EmailClient ctx, Iterable<Integer> sns, long uid, boolean expunge, int flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.numbers = sns;
		mode = 6;
		this.uid = uid;
		this.expunge = expunge;
	}

	public DeleteMessageTask(ImapSession ctx, Iterable<Integer> sns, long uid, boolean expunge, int flag) {
		super(ResourceStringDecoder.decode(new byte[] {}), ctx);
		this.numbers = sns;
		mode = 6;
		this.uid = uid;
		this.expunge = expunge;
	}

	@Override
	void execute() {
		switch (mode) {
		case 1: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, folderName);
			command.run();

			if (expunge) {
				// isUidPlusSupported can return null when support is unknown; null counts as
				// unsupported, so control falls through to the plain expunge after the switch.
				if (getConnectionPool().isUidPlusSupported() != null && getConnectionPool().isUidPlusSupported()) {
					ExpungeTask task = new ExpungeTask(this, folderName);
					task.run();
					// Returning here skips the plain expunge below, so the targeted expunge is the
					// only one issued.
					return;
				}
			}
			break;
		}
		case 2: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, startValue,
					endValue);
			command.run();

			if (expunge) {
				if (getConnectionPool().isUidPlusSupported() != null && getConnectionPool().isUidPlusSupported()) {
					ExpungeTask task = new ExpungeTask(this, startValue, endValue);
					task.run();
					return;
				}
			}
			break;
		}
		case 3: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, stringValues,
					true);
			command.run();

			if (expunge) {
				if (getConnectionPool().isUidPlusSupported() != null && getConnectionPool().isUidPlusSupported()) {
					ExpungeTask task = new ExpungeTask(this, stringValues);
					task.run();
					return;
				}
			}
			break;
		}
		// The number-based modes never take the targeted path; with expunge set they always reach
		// the plain ExpungeTask below.
		case 4: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, number);
			command.run();

			break;
		}
		case 5: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, firstNumber,
					lastNumber);
			command.run();

			break;
		}
		case 6: {
			ImapStoreCommand3 command = new ImapStoreCommand3(this, ImapMessageFlags.getDeleted(), 0, uid, numbers, 1);
			command.run();

			break;
		}
		default:
			// Every constructor assigns 1 to 6, so this branch is reached only if a constructor
			// sets some other code.
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}

		// Modes 1 to 3 reach this only when UIDPLUS is unsupported or unknown; this ExpungeTask is
		// built with no target set.
		if (expunge) {
			ExpungeTask task = new ExpungeTask(this);
			task.run();
		}
	}
}
