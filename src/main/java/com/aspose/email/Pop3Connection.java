package com.aspose.email;

class Pop3Connection extends ImapConnectionBase {
	private final Object connectionLock = new Object();
	private UidlTable activeConnection;

	Pop3Connection(ImapCommandTarget target, AuthenticatorBase[] mechanisms, Logger logger, int readBufferSize,
	        int writeBufferSize) {
		super(target, mechanisms, logger, readBufferSize, writeBufferSize);
		this.responder = new Pop3Pipeline(this);
	}

	@Override
	protected String getTypeName() {
		return ByteStrings.decode(new byte[] {});
	}

	final void clearActiveConnection() {
		this.setActiveConnection((UidlTable) null);
	}

	final UidlTable getActiveConnection() {
		synchronized (this.connectionLock) {
			return this.activeConnection;
		}
	}

	final void setActiveConnection(UidlTable value) {
		synchronized (this.connectionLock) {
			this.activeConnection = value;
			UidlTable.setCached(this.getCacheKey(), value);
		}
	}

	private volatile boolean encrypted;

	/** The unique ids of the messages of the mailbox, as the UIDL command listed them; null before. */
	final UidlTable getUidList() {
		return this.getActiveConnection();
	}

	final void setUidlTable(UidlTable value) {
		this.setActiveConnection(value);
	}

	/** The message infos of the unique id list kept for this connection, or null before UIDL. */
	final Pop3MessageInfoCollection getCachedMessageInfos() {
		return UidlTable.getCached(this.getCacheKey());
	}

	/** After RSET: the unique id list read before is dropped, so that it is read again. */
	final void reset() {
		this.clearActiveConnection();
	}

	final Pop3ConnectionManager getConnectionManager() {
		return (Pop3ConnectionManager) this.getProvider();
	}

	/** The handle of this connection, that operations are made for to run on it. */
	final IConnection getClient() {
		return this.getConnection();
	}

	final void setEncrypted(boolean value) {
		this.encrypted = value;
	}

	/** Clears the state of a connect attempt: not connected, not encrypted, no active session state. */
	final void resetState() {
		this.setConnected(false);
		this.setEncrypted(false);
		this.clearActiveConnection();
	}

	/** The authentication mechanisms of the connection, by flag. */
	final com.aspose.email.system.collections.generic.Dictionary<Long, AuthenticatorBase> getMechanisms() {
		return this.getEntriesById();
	}

	/** The capabilities the server listed in answer to CAPA. */
	final Pop3Capabilities getCapabilities() {
		return new Pop3Capabilities(this.getConnectionManager().getCapabilityFlag());
	}

	final void log(String message) {
		this.logMessage(message);
	}

	// the log entries are written as they come: nothing is held back
	final void flushLog() {
	}

	@Override
	public void handleItem(ImapSession item) {
		ConnectCommand connectCommand;
		if (item == null) {
			connectCommand = new ConnectCommand(this);
		} else {
			connectCommand = new ConnectCommand((Pop3Command) item);
		}

		connectCommand.execute();
	}
}
