/*
 * Uploads a batch of mail messages to one IMAP folder and records each outcome in a shared
 * AppendMessagesResult. execute picks a mode: a top-level task with several messages borrows
 * pooled connections and hands each message to a child task that uploads it alone on that
 * connection's session, while a single message or a child task sends messages one by one with
 * AppendCommand. Messages are taken from the head of the queue, so whatever is still queued when
 * the run stops, through error or timeout, is moved to the result's not-processed list. Error
 * tolerance decides whether one failure stops the batch.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.threading.TaskCallback;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

class AppendMessagesTask extends ImapSessionCommand {
	/**
	 * Work queue drained from index 0; in parallel mode it is locked because completion callbacks
	 * may empty it from other threads.
	 */
	private final List<MailMessage> messages = new List<MailMessage>();
	private String folderName;
	/**
	 * Handed out through setResult and merged into by child callbacks, so it is locked whenever a
	 * callback touches it.
	 */
	private final AppendMessagesResult appendResult = new AppendMessagesResult();
	private ImapMessageFlags messageFlags = ImapMessageFlags.isRead();

	public AppendMessagesTask(com.aspose.email.IConnection connection, String folderName,
                       Iterable<com.aspose.email.MailMessage> messages, int concurrencyLevel) {
		this(connection, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	public AppendMessagesTask(EmailClient client, String folderName, Iterable<MailMessage> messages, int concurrencyLevel) {
		this(client, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	public AppendMessagesTask(ImapSession session, String folderName, Iterable<MailMessage> messages, int concurrencyLevel) {
		this(session, folderName, ImapMessageFlags.isRead(), messages, 1);
	}

	public AppendMessagesTask(com.aspose.email.IConnection connection, String folderName, ImapMessageFlags flags,
                       Iterable<com.aspose.email.MailMessage> messages, int concurrencyLevel) {
		super(StringDecoder.decode(new byte[]{}), connection);
		// The iterable is copied into the task's own list, so later changes to the caller's
		// collection do not alter the queue; the message objects themselves are shared.
		for (MailMessage message : messages)
			this.messages.addItem(message);
		this.folderName = folderName;
		this.messageFlags = flags;
	}

	public AppendMessagesTask(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages,
                       int concurrencyLevel) {
		super(StringDecoder.decode(new byte[]{}), client);
		for (MailMessage message : messages)
			this.messages.addItem(message);
		this.folderName = folderName;
		this.messageFlags = flags;
	}

	public AppendMessagesTask(ImapSession session, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages,
                       int concurrencyLevel) {
		super(StringDecoder.decode(new byte[]{}), session);
		for (MailMessage message : messages)
			this.messages.addItem(message);
		this.folderName = folderName;
		this.messageFlags = flags;
	}

    public AppendMessagesTask(IConnection connection, String folderName, Iterable<String> fileNames, boolean flag) {
		this(connection, folderName, ImapMessageFlags.isRead(), fileNames, true);
	}
	
	public AppendMessagesTask(EmailClient client, String folderName, Iterable<String> fileNames, boolean flag) {
		this(client, folderName, ImapMessageFlags.isRead(), fileNames, true);
	}
	
	public AppendMessagesTask(IConnection connection, String folderName, ImapMessageFlags flags, Iterable<String> fileNames, boolean flag) {
		super(StringDecoder.decode(new byte[]{}), connection);
		// Files are parsed here, so a missing or unreadable file fails construction rather than
		// execution.
		loadFiles(folderName, flags, fileNames);
	}
	
	public AppendMessagesTask(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<String> fileNames, boolean flag) {
		super(StringDecoder.decode(new byte[]{}), client);
		loadFiles(folderName, flags, fileNames);
	}

	@Override
	void execute() {
		// The result is registered before the empty check, so an empty batch still yields an empty
		// result rather than none.
		setResult(appendResult);
		if (messages.size() == 0) {
			return;
		}
		// Child tasks are given depth 1, so they always take the sequential branch and never fan
		// out again.
		boolean runInParallel = messages.size() > 1 && getDepth() == 0;
		if (runInParallel) {
			appendInParallel();
		} else {
			appendSequentially();
		}
	}

	private void appendInParallel() {
		// Never uses more connections than messages: with 5 messages and a pool maximum of 3,
		// three connections are acquired and reused; with 2 messages, only two.
		int maxTasks = messages.size() < getConnectionPool().getMaxConnections() ? messages.size() : getConnectionPool().getMaxConnections();
		final Dictionary<Integer, PooledImapConnection> clients = new Dictionary<Integer, PooledImapConnection>();
		// ids of pooled connections that are free to take the next message
		final List<Integer> inactiveClients = new List<Integer>();
		final List<RuntimeException> errors = new List<RuntimeException>();
		// Set by each callback after it returns its connection id; both waiting loops below sleep
		// on it.
		final ManualResetEvent completion = new ManualResetEvent(false);
		try {
			for (int i = 0; i < maxTasks; i++) {
				PooledImapConnection client = TypeCast.castTo(getConnectionPool().acquire(false, null), PooledImapConnection.class);
				clients.addItem(client.getId(), client);
				inactiveClients.addItem(client.getId());
			}
			while (true) {
				MailMessage next = null;
				// The head is taken under the lock because a failing callback may clear the queue
				// concurrently; an empty queue ends dispatch.
				synchronized (messages) {
					if (messages.size() <= 0) {
						break;
					}
					next = messages.get_Item(0);
					messages.removeAt(0);
				}
				// 0 marks that no connection has been taken yet, so this loop relies on pooled
				// connection ids being non-zero.
				int id = 0;
				while (id == 0) {
					synchronized (inactiveClients) {
						// Resetting inside the same lock that callbacks hold while calling set
						// means a release that lands after the size check still wakes the wait
						// below instead of being lost.
						completion.reset();
						if (inactiveClients.size() > 0) {
							id = inactiveClients.get_Item(0);
							inactiveClients.removeAt(0);
						}
					}
					if (id == 0) {
						if (!completion.waitOne(getTimeout())) {
							throw new TimeoutException(
									"The operation '{0}' terminated. Timeout '{1}' has been reached.",
									new Object[] { getOperationName(), getTimeoutValue() });
						}
					}
				}
				PooledImapConnection client = clients.get_Item(Integer.valueOf(id));
				final List<MailMessage> messagesToUpload = new List<MailMessage>();
				messagesToUpload.add(next);
				// Each child uploads exactly one message over the borrowed connection's own
				// session, with the parent's folder, flags and timeout.
				AppendMessagesTask task = new AppendMessagesTask(client.getSession(), folderName, messageFlags,
						messagesToUpload, 1);
				task.setDepth(1);
				task.setTimeout(getTimeout());
				// The connection id travels as the async state and comes back in the callback, so
				// exactly that connection is marked free again.
				task.beginExecute(new AsyncCallback() {
					@Override
					public void invoke(IAsyncResult ar) {
						AppendMessagesTask t = (AppendMessagesTask) ar;
						AppendMessagesResult r = (AppendMessagesResult) t.getResult();
						synchronized (appendResult) {
							appendResult.merge(r);
						}
						RuntimeException ex = t.getErrorInfo();
						if (ex != null) {
							synchronized (errors) {
								errors.addItem(ex);
							}
							if (!isErrorTolerant()) {
								// Without tolerance, the first error moves every still-queued
								// message to not-processed and empties the queue, so dispatch
								// stops at its next take while children already started keep
								// running. Locks are taken messages first, then appendResult, the
								// same order as in the finally block.
								synchronized (messages) {
									synchronized (appendResult) {
										appendResult.getNotProcessed().addRange(messages);
									}
									messages.clear();
								}
							}
						}
						int clientId = TypeCast.unbox(ar.getAsyncState(), int.class).intValue();
						synchronized (inactiveClients) {
							inactiveClients.addItem(Integer.valueOf(clientId));
							completion.set();
						}
					}
				}, Integer.valueOf(id));
			}
			// Drain phase: finished only when every acquired connection is free again, meaning
			// every dispatched child has completed.
			while (true) {
				synchronized (inactiveClients) {
					completion.reset();
					if (inactiveClients.size() == clients.size()) {
						synchronized (errors) {
							if (errors.size() > 0) {
								if (!isErrorTolerant()) {
									ImapException appendEx = new ImapException("Operation failed.");
									appendEx.attachResult(appendResult);
									throw appendEx;
								}
							}
						}
						return;
					}
				}
				// If no child finishes within the timeout, a tolerant task returns with whatever
				// has been merged so far; otherwise the partial result is attached to the
				// TimeoutException.
				if (!completion.waitOne(getTimeout())) {
					if (!isErrorTolerant()) {
						TimeoutException timeoutEx = new TimeoutException(
								"The operation '{0}' terminated. Timeout '{1}' has been reached.",
								new Object[] { getOperationName(), getTimeoutValue() });
						timeoutEx.attachResult(appendResult);
						throw timeoutEx;
					}
					return;
				}
			}
		} finally {
			// Runs on every exit, including the timeout exceptions above, so queued messages are
			// never dropped from the result.
			synchronized (messages) {
				synchronized (appendResult) {
					appendResult.getNotProcessed().addRange(messages);
				}
				messages.clear();
			}
			// Connections are released on a pool thread and release errors are ignored, so
			// returning or throwing here does not wait on the pool.
			ThreadPool.start(new TaskCallback() {
				@Override
				public void run(Object state) {
					completion.close();
					for (PooledImapConnection client : clients.getValues()) {
						try {
							getConnectionPool().release(new int[] { client.getId() });
						} catch (RuntimeException ex) {
						}
					}
				}
			});
		}
	}

	private void appendSequentially() {
		// A null, empty or blank folder name falls back to the currently selected folder, or to
		// the inbox when none is selected.
		if (StringHelper.isNullOrEmpty(StringHelper.trim(folderName != null ? folderName : ""))) {
			folderName = getConnection().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getConnection().getSelectedFolder().getName();
		}
		try {
			while (messages.size() > 0) {
				MailMessage message = messages.get_Item(0);
				// The message leaves the queue before it is sent, so the finally block reports
				// only messages never attempted.
				messages.removeAt(0);
				MemoryStream stream = new MemoryStream();
				try {
					EmlSaveOptions escapeOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					escapeOptions.setPreserveSignedContent(true);
					message.writeToStream(stream, escapeOptions);
					// The stream must be rewound after writing, otherwise AppendCommand would read
					// from its end.
					stream.seek(0L, 0);
					AppendCommand command = new AppendCommand(this, folderName, messageFlags, message.getDateTime().Clone(), stream);
					command.run();
					ImapStringResponse response = command.getResponse();
					// Status 1 counts as success and the server's response text is stored with the
					// message.
					if (response.getStatus() == 1) {
						appendResult.getSucceeded().addItem(message, response.getText());
					} else {
						ImapException ieappendex = new ImapException(response.getStatus(), response.getStatusMessage());
						ieappendex.attachResult(appendResult);
						appendResult.getFailed().addItem(message, ieappendex);
						if (isErrorTolerant()) {
							continue;
						} else {
							// This throw is caught by the catch below in the same iteration, which
							// replaces the Failed entry with the same exception and rethrows it
							// wrapped in an ImapException carrying the result.
							throw ieappendex;
						}
					}
				} catch (RuntimeException ex) {
					// Removing first means the entry added by the status branch above is replaced
					// rather than added a second time.
					if (appendResult.getFailed().containsKey(message)) {
						appendResult.getFailed().removeItemByKey(message);
					}
					appendResult.getFailed().addItem(message, ex);
					if (!isErrorTolerant()) {
						ImapException iappendex = new ImapException("Operation failed.", ex);
						iappendex.attachResult(appendResult);
						throw iappendex;
					}
				}
			}
		} finally {
			appendResult.getNotProcessed().addRange(messages);
		}
	}

    private void loadFiles(String folderName, ImapMessageFlags flags, Iterable<String> fileNames) {
    	this.folderName = folderName;
    	messageFlags = flags;
    	// A null list throws before any file is read; a missing file throws after earlier files
    	// have already been parsed into the queue.
    	if (fileNames == null) {
    		throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
    				new Object[] { StringDecoder.decode(new byte[]{}) });
    	}
    	for (String fileName : fileNames) {
    		if (!FileStreamFactory.exists(fileName)) {
    			throw new AsposeArgumentException("File '{0}' does not exist", new Object[] { fileName });
    		}
    		FileStream file = FileStreamFactory.openRead(fileName);
    		try {
    			messages.addItem(MailMessage.fromStream(file));
    		} finally {
    			// Each file stream is disposed even when parsing throws.
    			if (file != null)
    				file.dispose();
    		}
    	}
    }
}
