package com.aspose.email;

class Pop3Connection extends ImapConnectionBase {
	private final Object connectionLock = new Object();
	private UidlTable activeConnection;

	Pop3Connection(ImapCommandTarget target, SaslMechanism[] mechanisms, Logger logger, int readBufferSize,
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
		}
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
