/*
 * Holds the per-client settings that the capability parse and the connect logic read and write:
 * pipelining, the server's mechanism mask, the supported mask, a capability flag, the connected
 * state and the active security option. The first three each have their own lock, and the rest are
 * volatile fields.
 */
package com.aspose.email;

class Pop3ConnectionManager extends ImapCommandTarget {
	private final Object pipeliningLock2;
	private Boolean pipelining;
	private Long authMechanisms;
	private final Object authLock;
	private long supportedMechanisms;
	private final Object mechanismsLock;

	public Pop3ConnectionManager(Pop3Client host) {
		// 110 is passed to the base as the port, the same value getDefaultPort returns.
		super(getServiceName(), host, 110);
		this.pipeliningLock2 = new Object();
		this.authMechanisms = (long) 0;
		this.authLock = new Object();
		this.supportedMechanisms = 805306383L;
		this.mechanismsLock = new Object();
	}

	public static String getServiceName() {
		return ByteStrings.decode(new byte[] {});
	}

	@Override
	protected ImapConnectionBase createConnection(int readBufferSize, int writeBufferSize) {
		return new Pop3Connection(this, this.getProtocolHandlers(), this.getLogger(), readBufferSize,
		        writeBufferSize);
	}

	/**
	 * Null means no capability list has turned pipelining on yet. For a connection that is not
	 * reusable, the default connection is acquired, and its connect runs the capability query,
	 * which may set the value. The value stays null if the server did not list pipelining.
	 */
	public Boolean getPipelining() {
		synchronized (this.pipeliningLock2) {
			if (this.pipelining != null)
				return this.pipelining;
		}
		// The lock is not held while acquiring, so setPipelining, called from that connect, can
		// take it.
		if (!this.isReusable())
			this.acquireDefaultConnection();
		synchronized (this.pipeliningLock2) {
			return this.pipelining;
		}
	}

	public void setPipelining(boolean value) {
		synchronized (this.pipeliningLock2) {
			this.pipelining = Boolean.valueOf(value);
		}
	}

	public long getAuthMechanisms() {
		synchronized (this.authLock) {
			// An unset mask reads as 0, which makes authentication skip every method.
			return this.authMechanisms == null ? 0 : this.authMechanisms.longValue();
		}
	}

	public void setAuthMechanisms(long value) {
		synchronized (this.authLock) {
			this.authMechanisms = Long.valueOf(value);
		}
	}

	public long getSupportedMechanisms() {
		synchronized (this.mechanismsLock) {
			return this.supportedMechanisms;
		}
	}

	public void setSupportedMechanisms(long value) {
		synchronized (this.mechanismsLock) {
			this.supportedMechanisms = value;
		}
	}

	// whether the client is connected, and the security option its connection was made with
	private volatile boolean connected;
	private volatile int activeSecurityOptions;

	public void setConnected(boolean value) {
		this.connected = value;
	}

	public void setActiveSecurityOptions(int value) {
		this.activeSecurityOptions = value;
	}

	/** Whether the client authenticates when it connects: when it is to use authentication. */
	public boolean isAutoAuthenticate() {
		return this.getUseAuthentication();
	}

	// whether the server lists UIDL in answer to CAPA (null before it answered)
	private volatile Boolean uidlSupported;

	public void setCapabilityFlag(boolean value) {
		// The capability parse sets this false at its start and true only when its capability is
		// listed.
		this.uidlSupported = Boolean.valueOf(value);
	}

	public Boolean getCapabilityFlag() {
		return this.uidlSupported;
	}

	@Override
	public int getDefaultPort() {
		return 110;
	}
}
