/*
 * Base class for an IMAP connection. Reads and writes go through a ConnectionStream under locks,
 * and each transfer is sent to an optional logger. Any RuntimeException during a read or write
 * disposes the whole connection before it is rethrown. submit sends a command either to the
 * AsyncRequestPipeline (responder) or to the SessionDispatcher (adapter), depending on its type.
 * dispose tears down the adapter, the responder and then the stream. Authenticators are kept in a
 * dictionary keyed by their type value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntExtensions;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ImapConnectionBase implements IDisposable {
	/**
	 * Guards cachedVersion in getVersion.
	 */
	private final Object statusLock;
	private Integer cachedVersion;
	private final int typeId;
	/**
	 * Filled once in the constructor, keyed by each authenticator's type value.
	 */
	private final Dictionary<Long, AuthenticatorBase> entriesById;
	private final Logger logger;
	private final ImapCommandTarget provider;
	private final int level;
	private final SessionDispatcher adapter;
	/**
	 * Taken by readRange, writeBytes and isAtEnd.
	 */
	protected final Object readLock;
	/**
	 * Taken by writeLogged, writeTaggedRange and flush2, so logged writes and flushes do not
	 * interleave.
	 */
	protected final Object writeLock;
	private volatile ConnectionStream stream;
	/**
	 * Read and set under enabledLock; it is one of the three conditions of isReady.
	 */
	private volatile boolean initialized;
	private final Object enabledLock;
	private volatile boolean disposed;
	private final Object disposedLock;
	/**
	 * Starts as an empty array, so getKeywords does not return null before capabilities are set.
	 */
	private volatile String[] keywords;
	/**
	 * Used by submit and submitWithError for AsyncOperation commands, and disposed in dispose.
	 */
	protected volatile AsyncRequestPipeline responder;
	protected volatile ConnectionHandle handler;

	protected ImapConnectionBase(ImapCommandTarget provider, AuthenticatorBase[] entries, Logger logger, int typeId, int level) {
		this(null, provider, entries, logger, typeId, level);
	}

	/**
	 * Creates a new ConnectionHandle from provider, typeId and level when no handle is given. A
	 * null entries array registers no authenticators.
	 */
	protected ImapConnectionBase(ConnectionHandle handle, ImapCommandTarget provider, AuthenticatorBase[] entries, Logger logger, int typeId, int level) {
		this.statusLock = new Object();
		this.entriesById = new Dictionary();
		this.readLock = new Object();
		this.writeLock = new Object();
		this.enabledLock = new Object();
		this.disposedLock = new Object();
		this.keywords = new String[0];
		this.adapter = new SessionDispatcher(this);
		this.provider = provider;
		if (entries != null) {
			for (AuthenticatorBase entry : entries) {
				this.entriesById.addItem(Long.valueOf(entry.getType().getValue()), entry);
			}
		}

		this.logger = logger;
		this.typeId = typeId;
		this.level = level;
		ConnectionHandle connectionHandle = handle;
		if (handle == null) {
			connectionHandle = new ConnectionHandle(provider, typeId, level);
		}

		this.handler = connectionHandle;
	}

	public ConnectionHandle getHandler() {
		return this.handler;
	}

	public int getVersion() {
		synchronized(this.statusLock) {
			// Returns the cached value when one is set; otherwise it returns the provider's
			// timeout.
			return this.cachedVersion != null ? this.cachedVersion.intValue() : this.getProvider().getTimeout();
		}
	}

	public final ConnectionStream getStream() {
		return this.stream;
	}

	public final void setStream(ConnectionStream stream) {
		this.stream = stream;
	}

	// the stream under the name the connect and pipeline code use
	public final ConnectionStream getTransport() {
		return getStream();
	}

	public final void setTransport(ConnectionStream value) {
		setStream(value);
	}

	// whether the connection has been opened (and authenticated, when asked)
	private volatile boolean connected;

	public boolean isConnected() {
		return this.connected;
	}

	public void setConnected(boolean value) {
		this.connected = value;
	}

	public int getLevel() {
		return this.level;
	}

	public ImapCommandTarget getProvider() {
		return this.provider;
	}

	// the manager of the connection, its id and the handle that owns it, under the names the commands use
	public ImapCommandTarget getState() {
		return getProvider();
	}

	public final int getId() {
		return getTypeId();
	}

	public IConnection getOwner() {
		return getHandler();
	}

	// names what the connection keeps between commands: its server, its account and its id
	public final String getCacheKey() {
		// With host "h", port 993, user "u" and id 5 the key is "h:993:u:5". With no client the
		// user part is the text "null".
		EmailClient client = this.getProvider().getClient();
		return this.getProvider().getHost() + ":" + this.getProvider().getPort() + ":"
				+ (client == null ? null : client.getUsername()) + ":" + this.getId();
	}

	public IConnection getConnection() {
		return getHandler();
	}

	public ImapCommandTarget getPool() {
		return getProvider();
	}

	public ImapCommandTarget getTarget() {
		return getProvider();
	}

	// the capabilities the server listed, kept as the keywords of the connection
	public void setCapabilities(String[] capabilities) {
		setKeywords(capabilities);
	}

	/** Whether the connection has been closed (disposed). */
	public boolean isClosed() {
		return isDisposed();
	}

	public void sendBytes(byte[] bytes) {
		this.writeAll(bytes);
	}

	public void sendLogged(byte[] bytes, String comment) {
		this.writeTagged(bytes, comment);
	}

	public SessionDispatcher getAdapter() {
		return this.adapter;
	}

	public final AsyncRequestPipeline getResponder() {
		return this.responder;
	}

	public String[] getKeywords() {
		return this.keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public Dictionary<Long, AuthenticatorBase> getEntriesById() {
		return this.entriesById;
	}

	public final int getTypeId() {
		return this.typeId;
	}

	public boolean isReady() {
		synchronized(this.enabledLock) {
			// True only when the provider reports it is reusable, the connection is not disposed,
			// and initialization has been marked.
			return this.getProvider().isReusable() && !this.isDisposed() && this.initialized;
		}
	}

	public void setInitialized(boolean initialized) {
		synchronized(this.enabledLock) {
			this.initialized = initialized;
		}
	}

	public boolean isDisposed() {
		synchronized(this.disposedLock) {
			return this.disposed;
		}
	}

	public void setDisposed(boolean disposed) {
		synchronized(this.disposedLock) {
			this.disposed = disposed;
		}
	}

	/**
	 * Checks run in a fixed order: disposed first, then null. AsyncOperation commands are queued
	 * on the responder, ImapSession commands go to the adapter, and any other type throws.
	 */
	public void submit(BaseCommand command) {
		if (this.isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		} else if (command == null) {
			throw new AsposeException("Parameter can not be null");
		} else {
			AsyncOperation operation = TypeCast.safeCast(command, AsyncOperation.class);
			if (operation != null) {
				this.getResponder().enqueueSend(operation);
			} else {
				if (!TypeCast.isInstance(command, ImapSession.class)) {
					throw new AsposeException("Parameter type is not supported");
				}

				this.getAdapter().dispatch((ImapSession) command);
			}
		}
	}

	public void submitQuietly(BaseCommand command) {
		this.submitWithError(command, null);
	}

	/**
	 * Unlike submit this does not check disposal. A null error, as submitQuietly passes, completes
	 * the command without one.
	 */
	public void submitWithError(BaseCommand command, RuntimeException error) {
		if (command == null) {
			throw new AsposeException("Parameter can not be null");
		} else {
			AsyncOperation operation = TypeCast.safeCast(command, AsyncOperation.class);
			if (operation != null) {
				this.getResponder().completeRequest(operation, error);
			} else {
				if (!TypeCast.isInstance(command, ImapSession.class)) {
					throw new AsposeException("Parameter type is not supported");
				}

				this.getAdapter().complete((ImapSession) command, error);
			}
		}
	}

	public ConnectionStream open(HostConnector connector) {
		ConnectionStream connection = null;
		try {
			// The stream is returned without being stored in the stream field. If creation or
			// attach fails, the partly built stream is disposed, and a checked throwable is
			// wrapped in RuntimeException.
			connection = ConnectionStreamFactory.create(this, connector, TimeSpan.MaxValue.Clone(), false);
			connection.attach(this, null);
			return connection;
		} catch (Throwable error) {
			if (connection != null) {
				connection.dispose();
			}

			if (error instanceof RuntimeException) {
				throw (RuntimeException) error;
			} else {
				throw new RuntimeException(error);
			}
		}
	}

	public final void writeBytes(byte[] buf, int offset, int count) {
		synchronized(this.readLock) {
			this.getStream().writeBytes(buf, offset, count);
		}
	}

	public final boolean isAtEnd() {
		synchronized(this.readLock) {
			return this.getStream().isAtEnd();
		}
	}

	public int readBytes(byte[] buf) {
		return this.readRange(buf, 0, buf.length);
	}

	public int readRange(byte[] buf, int offset, int count) {
		synchronized(this.readLock) {
			try {
				// The end state is taken before reading, and bytes are logged only when the stream
				// was not already at its end.
				boolean atEnd = this.getStream().isAtEnd();
				int bytesRead = this.getStream().read(buf, offset, count);
				if (!atEnd) {
					this.logRange(true, buf, offset, bytesRead);
				}

				return bytesRead;
			} catch (RuntimeException error) {
				// A failed read disposes the whole connection before the exception is rethrown.
				this.dispose();
				throw error;
			}
		}
	}

	public void writeAll(byte[] bytes) {
		this.writeLogged(bytes, 0, bytes.length);
	}

	// the writes under the names the commands use: logged as they are, or logged as the given text
	public void write(byte[] bytes) {
		this.writeAll(bytes);
	}

	public void send(byte[] bytes) {
		this.writeAll(bytes);
	}

	public void write(byte[] bytes, String comment) {
		this.writeTagged(bytes, comment);
	}

	public void send(byte[] bytes, String comment) {
		this.writeTagged(bytes, comment);
	}

	public void writeTagged(byte[] buf, String comment) {
		this.writeTaggedRange(buf, 0, buf.length, comment);
	}

	public void writeLogged(byte[] buf, int offset, int count) {
		synchronized(this.writeLock) {
			try {
				// Logging comes before the write, so bytes are logged even when the write then
				// fails.
				this.logRange(false, buf, offset, count);
				this.getStream().write(buf, offset, count);
			} catch (RuntimeException error) {
				this.dispose();
				throw error;
			}
		}
	}

	public void writeTaggedRange(byte[] buf, int offset, int count, String comment) {
		synchronized(this.writeLock) {
			try {
				// The log gets the comment text instead of the bytes that are written.
				this.logText(false, comment);
				this.getStream().write(buf, offset, count);
			} catch (RuntimeException error) {
				this.dispose();
				throw error;
			}
		}
	}

	// the socket settings of the connection (the hook that maps an address to a proxy's)
	private final SocketSettings socketSettings = new SocketSettings();

	public final SocketSettings getSocketSettings() {
		return this.socketSettings;
	}

	// writes the whole of a stream to the connection
	public void sendStream(Stream source) {
		copyFrom(source);
	}

	public void copyFrom(Stream source) {
		// The buffer comes from the provider's pool and is returned in finally. The loop uses
		// buffer.length, so a pooled buffer larger than 32768 is used in full.
		byte[] buffer = this.getProvider().getByteArrayPool().rent(32768);

		try {
			int read;
			// Stops at the first read of 0 or less; each chunk goes through writeLogged and is
			// logged.
			while ((read = source.read(buffer, 0, buffer.length)) > 0) {
				this.writeLogged(buffer, 0, read);
			}
		} finally {
			this.getProvider().getByteArrayPool().return_(buffer);
		}

	}

	protected final void logMessage(String message) {
		this.logText(false, message);
	}

	protected final void logRange(boolean incoming, byte[] buf, int offset, int count) {
		if (this.logger != null) {
			// Copies only the count bytes starting at offset, so the logger gets just that slice;
			// nothing is copied when there is no logger.
			byte[] copy = new byte[count];
			Array.copy(Array.boxing(buf), offset, Array.boxing(copy), 0, count);
			this.logBytes(incoming, copy);
		}
	}

	protected final void logBytes(boolean incoming, byte[] data) {
		if (this.logger != null) {
			Dictionary properties = new Dictionary();
			// Each entry carries the type id, the type name, a direction string chosen by
			// incoming, and the current time.
			properties.addItem(LogEntryFormatter.KEY_TIME, IntExtensions.toText(this.getTypeId()));
			properties.addItem(LogEntryFormatter.KEY_SOURCE, this.getTypeName());
			properties.addItem(LogEntryFormatter.KEY_TARGET, incoming ? ByteStrings.decode(new byte[]{}) : ByteStrings.decode(new byte[]{}));
			properties.addItem(LogEntryFormatter.KEY_LEVEL, DateTime.getNow().toString());
			LogEntry entry = new LogEntry(data, properties);
			this.logger.writeLine(entry);
		}
	}

	protected final void logText(boolean incoming, String text) {
		if (this.logger != null) {
			Dictionary properties = new Dictionary();
			properties.addItem(LogEntryFormatter.KEY_TIME, IntExtensions.toText(this.getTypeId()));
			properties.addItem(LogEntryFormatter.KEY_SOURCE, this.getTypeName());
			properties.addItem(LogEntryFormatter.KEY_TARGET, incoming ? ByteStrings.decode(new byte[]{}) : ByteStrings.decode(new byte[]{}));
			properties.addItem(LogEntryFormatter.KEY_LEVEL, DateTime.getNow().toString());
			LogEntry entry = new LogEntry(text, properties);
			this.logger.writeLine(entry);
		}
	}

	protected abstract String getTypeName();

	public final void flush2() {
		synchronized(this.writeLock) {
			this.getStream().flush();
		}
	}

	public abstract void handleItem(ImapSession session);

	@Override
	public void dispose() {
		// Only the first call tears things down. The disposed flags are set first, so submit
		// refuses new commands during teardown. The adapter, the responder and the stream are each
		// disposed inside their own try, so one failure does not skip the rest. RuntimeExceptions
		// from the whole sequence are swallowed.
		try {
			if (!this.isDisposed()) {
				this.setDisposed(true);
				this.getHandler().setDisposed(true);

				try {
					this.adapter.dispose();
				} catch (Throwable ignored) {
					;
				}

				try {
					this.responder.dispose();
				} catch (Throwable ignored) {
					;
				}

				this.disposeStream();
			}

			this.setDisposed(true);
		} catch (RuntimeException ignored) {
			;
		}

	}

	protected void disposeStream() {
		if (this.getStream() != null) {
			try {
				this.getStream().dispose();
			} catch (Throwable ignored) {
				;
			}

			// Clearing the field makes a second call do nothing, and getStream returns null
			// afterwards.
			this.setStream((ConnectionStream) null);
		}

	}

	@Override
	public String toString() {
		// A level of -1 picks the format that has only the type id; any other level also shows the
		// level.
		return this.getLevel() == -1 ? StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(this.getTypeId())}) : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(this.getTypeId()), Integer.valueOf(this.getLevel())});
	}

	@Override
	public boolean equals(Object obj) {
		ImapConnectionBase other = TypeCast.safeCast(obj, ImapConnectionBase.class);
		// Equality rests on typeId alone, matching hashCode below.
		return other == null ? false : other.getTypeId() == this.getTypeId();
	}

	@Override
	public int hashCode() {
		return IntExtensions.getHashCode(this.typeId);
	}
}
