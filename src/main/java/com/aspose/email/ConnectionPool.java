package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;

/**
 * The IMAP side of a client: it hands out the pooled connections (the IMAP sessions) and keeps
 * what all its sessions share: the capabilities the server listed, the hierarchy delimiter, the
 * special folders and the identification of the server.
 * The short setters are the ones the CAPABILITY command fills the capabilities with, by the index
 * of the keyword in its table. The table's names are hidden, so which keyword each index stands for
 * can't be read from it: the flags are named for what the commands ask of them.
 */
class ConnectionPool extends ImapCommandTarget
{
	/**
	 * Every capability getter and setter locks on this, so flags written by one session's
	 * CAPABILITY are seen by the others.
	 */
	private final Object capabilityLock = new Object();

	// the capability flags, null until the server listed its capabilities
	private Boolean idleSupported;            // keyword 0
	private Boolean namespaceSupported;       // keyword 1
	private Boolean uidPlusSupported;         // keyword 2
	private Boolean moveSupported;            // keyword 3
	private Boolean gmailExtensionSupported;  // keyword 4
	private Boolean sortSupported;            // keyword 5
	private Boolean listExtendedSupported;    // keyword 6
	private Boolean condStoreSupported;       // keyword 7
	private Boolean qresyncSupported;         // keyword 8
	private Boolean idSupported;              // keyword 9
	private Boolean literalPlusSupported;     // keyword 10
	private Boolean quotaSupported;           // keyword 11
	private Boolean unselectSupported;        // keyword 12
	private Boolean specialUseSupported;      // keyword 13
	private Boolean loginAllowed;             // cleared by keyword 14
	private Boolean compressSupported;        // keyword 15, with its methods
	private Boolean startTlsSupported;        // keyword 16
	private Boolean threadSupported;          // keyword 18, with its algorithms
	private Boolean childrenSupported;        // keyword 19
	private Boolean enableSupported;          // keyword 20

	// the compression methods the server offers (bit 1: the one the client knows) and the one chosen
	private int compressionMethods;
	private int compressionMethod;
	// whether the capabilities have been read from the server
	private boolean capabilitiesLoaded;
	// the authentication mechanisms the server offers, as ImapFlag values
	private long authMechanisms;
	/**
	 * Read and cleared only under capabilityLock; getThreadAlgorithms hands out a copy.
	 */
	private final List<String> threadAlgorithms = new List<String>();

	/**
	 * Volatile because one session writes these fields and others read them without a lock.
	 */
	private volatile String hierarchyDelimiter;
	private volatile ImapMailboxInfo mailboxInfo;
	private volatile ImapIdentificationInfo serverIdentification;
	/**
	 * Starts TRUE and nothing in this class changes it, so searches always name their character
	 * set.
	 */
	private volatile Boolean useCharset = Boolean.TRUE;

	public ConnectionPool(ImapClient client)
	{
		// 143 is the well-known IMAP port.
		super(getServiceName(), client, 143);
	}

	public static String getServiceName()
	{
		return ByteStrings.decode(new byte[] {});
	}

	@Override
	public int getDefaultPort()
	{
		// Must agree with the port passed to the base constructor.
		return 143;
	}

	@Override
	protected ImapConnectionBase createConnection(int connectionId, int parentId)
	{
		// getDelimiter only queries the server when the default connection is a
		// PooledImapConnection, the type this factory creates.
		return new PooledImapConnection(this, this.getProtocolHandlers(), this.getLogger(), connectionId, parentId);
	}

	/** The public client the pool works for. */
	public ImapClient getHandle()
	{
		return (ImapClient) this.getClient();
	}

	/** Takes a connection: a new default one, or one of the shared pool. */
	public ImapConnectionBase acquire(boolean isDefault, ImapSession session)
	{
		return this.acquireConnection(isDefault, session);
	}

	/** Lets the connections with the given ids go. */
	public void release(int... connectionIds)
	{
		this.releaseConnections(connectionIds);
	}

	/** The pool of buffers the connections read with. */
	final ByteArrayPool getAdapter()
	{
		return this.getByteArrayPool();
	}

	// ---- options of the sessions

	/** The options of the sessions are the client's: the pool itself. */
	public ConnectionPool getOptions()
	{
		return this;
	}

	public TextEncoding getEncoding()
	{
		return this.getTextEncoding();
	}

	/** The character set searches are made in when they name none: the client's text encoding. */
	public String getCharset()
	{
		// Follows the text encoding, so changing that encoding also changes the character set of
		// searches.
		return this.getTextEncoding().getName();
	}

	/** Whether a search names the character set of its text. */
	public Boolean getUseCharset()
	{
		return this.useCharset;
	}

	/** The name of the root of the folder tree: the empty name. */
	public String getRootFolderName()
	{
		return "";
	}

	// ---- what the server said of itself

	public String getHierarchyDelimiter()
	{
		// Null until the server has told it; getDelimiter asks the server instead.
		return this.hierarchyDelimiter;
	}

	public void setHierarchyDelimiter(String value)
	{
		this.hierarchyDelimiter = value;
	}

	/** The hierarchy delimiter; when the server has not told it yet, it is asked (LIST with an empty pattern). */
	public String getDelimiter()
	{
		// If the server gives no delimiter, or the connection isn't pooled, null is returned and
		// the next call asks again.
		if (this.hierarchyDelimiter == null)
		{
			ImapConnectionBase connection = this.acquireDefaultConnection();
			if (connection instanceof PooledImapConnection)
			{
				// In IMAP, a LIST with an empty reference and an empty mailbox name returns the
				// hierarchy delimiter and no mailboxes.
				new ImapListCommand(new SimpleSessionCommand((PooledImapConnection) connection), "", "", false).run();
			}
		}
		return this.hierarchyDelimiter;
	}

	/** The separator of the levels of folder names: the hierarchy delimiter. */
	public String getNamespace()
	{
		// Returns the delimiter, not a NAMESPACE reply, and may send a LIST on first use.
		return this.getDelimiter();
	}

	public ImapMailboxInfo getMailboxInfo()
	{
		return this.mailboxInfo;
	}

	public void setMailboxInfo(ImapMailboxInfo value)
	{
		this.mailboxInfo = value;
	}

	/** Keeps the identification the server gave in answer to ID (null when it gave none). */
	final void setServerIdentification(ImapIdentificationInfo value)
	{
		this.serverIdentification = value;
	}

	// ---- the capabilities, as the commands ask for them

	public Boolean isUidPlusSupported()
	{
		synchronized (this.capabilityLock)
		{
			// Boolean, not boolean: null means the capabilities have not been read yet, so callers
			// must check for null before unboxing.
			return this.uidPlusSupported;
		}
	}

	/** Whether UID EXPUNGE can be used: the UIDPLUS extension. */
	public Boolean isExtensionEnabled()
	{
		// The same flag as isUidPlusSupported, and null until the capabilities are read.
		return this.isUidPlusSupported();
	}

	public Boolean isMoveSupported()
	{
		synchronized (this.capabilityLock)
		{
			return this.moveSupported;
		}
	}

	public Boolean isGmailExtensionSupported()
	{
		synchronized (this.capabilityLock)
		{
			return this.gmailExtensionSupported;
		}
	}

	public Boolean supportsSort()
	{
		synchronized (this.capabilityLock)
		{
			return this.sortSupported;
		}
	}

	public Boolean isThreadSupported()
	{
		synchronized (this.capabilityLock)
		{
			return this.threadSupported;
		}
	}

	public String[] getThreadAlgorithms()
	{
		synchronized (this.capabilityLock)
		{
			// Returns a copy, so a later capability read doesn't change an array already handed
			// out.
			return this.threadAlgorithms.toArray(new String[0]);
		}
	}

	public Boolean getListExtendedSupported()
	{
		synchronized (this.capabilityLock)
		{
			return this.listExtendedSupported;
		}
	}

	/** Whether the server keeps modification sequences (CONDSTORE). */
	public Boolean getModSeqSupported()
	{
		synchronized (this.capabilityLock)
		{
			return this.condStoreSupported;
		}
	}

	public Boolean getConditionalStoreEnabled()
	{
		return this.getModSeqSupported();
	}

	/** Whether a folder is selected with modification sequences: when the server keeps them. */
	public Boolean getReadOnlyFlag()
	{
		// These three answers all follow CONDSTORE alone, so they change together.
		return this.getModSeqSupported();
	}

	/** Whether STATUS can ask for the highest modification sequence: when the server keeps them. */
	public Boolean supportsExtendedItems()
	{
		return this.getModSeqSupported();
	}

	/**
	 * 0 both before the capabilities are read and when the server offers no mechanism;
	 * isCapabilitiesLoaded tells the two apart.
	 */
	public long getAuthMechanisms()
	{
		synchronized (this.capabilityLock)
		{
			return this.authMechanisms;
		}
	}

	public boolean isCapabilitiesLoaded()
	{
		synchronized (this.capabilityLock)
		{
			// False until setAuthMechanisms or setCapabilitiesLoaded(true) runs.
			return this.capabilitiesLoaded;
		}
	}

	// ---- the setters the CAPABILITY command uses

	final void setIdleSupported(Boolean value) { synchronized (this.capabilityLock) { this.idleSupported = value; } }

	/**
	 * Each setter takes the lock on its own, so a reader between two setters sees a mix of old and
	 * new flags.
	 */
	final void setNamespaceSupported(Boolean value) { synchronized (this.capabilityLock) { this.namespaceSupported = value; } }

	final void setUidPlusSupported(Boolean value) { synchronized (this.capabilityLock) { this.uidPlusSupported = value; } }

	final void setMoveSupported(Boolean value) { synchronized (this.capabilityLock) { this.moveSupported = value; } }

	final void setGmailExtensionSupported(Boolean value) { synchronized (this.capabilityLock) { this.gmailExtensionSupported = value; } }

	final void setSortSupported(Boolean value) { synchronized (this.capabilityLock) { this.sortSupported = value; } }

	final void setListExtendedSupported(Boolean value) { synchronized (this.capabilityLock) { this.listExtendedSupported = value; } }

	final void setCondStoreSupported(Boolean value) { synchronized (this.capabilityLock) { this.condStoreSupported = value; } }

	final void setQresyncSupported(Boolean value) { synchronized (this.capabilityLock) { this.qresyncSupported = value; } }

	final void setIdSupported(Boolean value) { synchronized (this.capabilityLock) { this.idSupported = value; } }

	final void setLiteralPlusSupported(Boolean value) { synchronized (this.capabilityLock) { this.literalPlusSupported = value; } }

	final void setQuotaSupported(Boolean value) { synchronized (this.capabilityLock) { this.quotaSupported = value; } }

	final void setUnselectSupported(Boolean value) { synchronized (this.capabilityLock) { this.unselectSupported = value; } }

	final void setSpecialUseSupported(Boolean value) { synchronized (this.capabilityLock) { this.specialUseSupported = value; } }

	final void setCompressSupported(Boolean value) { synchronized (this.capabilityLock) { this.compressSupported = value; } }

	final void setLoginAllowed(Boolean value) { synchronized (this.capabilityLock) { this.loginAllowed = value; } }

	final void setStartTlsSupported(Boolean value) { synchronized (this.capabilityLock) { this.startTlsSupported = value; } }

	final void setThreadSupported(Boolean value) { synchronized (this.capabilityLock) { this.threadSupported = value; } }

	final void setChildrenSupported(Boolean value) { synchronized (this.capabilityLock) { this.childrenSupported = value; } }

	final void setEnableSupported(Boolean value) { synchronized (this.capabilityLock) { this.enableSupported = value; } }

	/** Sets the compression methods the server offers. */
	final void setCompressionMethods(int value) { synchronized (this.capabilityLock) { this.compressionMethods = value; } }

	final int getCompressionMethods() { synchronized (this.capabilityLock) { return this.compressionMethods; } }

	/** Sets the compression method the client would use. */
	final void setCompressionMethod(int value) { synchronized (this.capabilityLock) { this.compressionMethod = value; } }

	/** Clears the thread algorithms before the capabilities are read again. */
	final void clearThreadAlgorithms() { synchronized (this.capabilityLock) { this.threadAlgorithms.clear(); } }

	/** Adds a thread algorithm the server offers. */
	final void addThreadAlgorithm(String value) { synchronized (this.capabilityLock) { this.threadAlgorithms.addItem(value); } }

	/** Sets whether the capabilities have been read (they are cleared before they are read again). */
	final void setCapabilitiesLoaded(boolean value) { synchronized (this.capabilityLock) { this.capabilitiesLoaded = value; } }

	/** Sets the authentication mechanisms the server offers. */
	final void setAuthMechanisms(long value)
	{
		// Also marks the capabilities as loaded in the same locked step; if this runs before the
		// other setters, isCapabilitiesLoaded can be true while flags are still null.
		synchronized (this.capabilityLock)
		{
			this.authMechanisms = value;
			this.capabilitiesLoaded = true;
		}
	}
}
