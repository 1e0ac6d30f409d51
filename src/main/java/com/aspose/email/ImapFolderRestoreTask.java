/*
 * Restores folders and messages from a PersonalStorage to the IMAP server through this session.
 * execute picks the folders: either those named in the settings and found by walking the storage
 * tree, or every top-level storage folder except one fixed name. It hands each one to
 * restoreFolder, which recurses into subfolders when the settings ask. Every server operation goes
 * through runWithRetry, which reconnects and repeats failed actions. Afterwards the folder that
 * was current before is sent again through ImapCreateFolderCommand, and the storage is disposed
 * when requested.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ImapFolderRestoreTask extends ImapSessionCommand {
	private PersonalStorage storage;
	private final boolean disposeStorage;
	/**
	 * Never null after construction, because a null argument is replaced by default settings.
	 */
	private final ImapRestoreSettings settings;
	/**
	 * Hierarchy delimiter, read from the connection pool at the start of execute and used to split
	 * and build folder paths.
	 */
	private String separator;

	public ImapFolderRestoreTask(EmailClient client, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
		super(ByteStrings.decode(new byte[] {}), client);
		if (storage == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		} else {
			this.storage = storage;
			this.disposeStorage = disposeStorage;
			ImapRestoreSettings effectiveSettings = settings;
			if (settings == null) {
				effectiveSettings = new ImapRestoreSettings();
			}

			this.settings = effectiveSettings;
		}
	}

	public ImapFolderRestoreTask(IConnection connection, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
		super(ByteStrings.decode(new byte[] {}), connection);
		if (storage == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		} else {
			this.storage = storage;
			this.disposeStorage = disposeStorage;
			ImapRestoreSettings effectiveSettings = settings;
			if (settings == null) {
				effectiveSettings = new ImapRestoreSettings();
			}

			this.settings = effectiveSettings;
		}
	}

	@Override
	void execute() {
		// storage is set to null after disposal, so a second run with disposeStorage set throws
		// here.
		if (storage == null) {
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
		} else {
			separator = getConnectionPool().getDelimiter();
			// Held in a one-element array so the anonymous callback in the finally block can read
			// it.
			final ImapFolderInfo[] rootInfo = new ImapFolderInfo[] { getConnection().getCurrentFolder() };

			try {
				if (settings.getFolders() != null) {
					for (ImapFolderInfo info : settings.getFolders()) {
						// A named folder is restored only if every part of its path exists under
						// the storage root; with parts A and B, it is skipped when A has no
						// subfolder B.
						String[] parts = com.aspose.email.internal.af.ImapResponseParser.splitPath(info.getName(), separator);
						FolderInfo current = storage.getRootFolder();
						for (int i = 0; i < parts.length; i++) {
							current = current.getSubFolder(parts[i]);
							if (current == null) {
								break;
							}
						}

						if (current != null) {
							restoreFolder(current, info.getName());
						}
					}
				} else {
					for (FolderInfo folderInfo : storage.getRootFolder().getSubFolders()) {
						if (!StringHelper.areEqual(folderInfo.getDisplayName(), ByteStrings.decode(new byte[] {}), (short) 3)) {
							restoreFolder(folderInfo, null);
						}
					}
				}
			} finally {
				// re-select the folder that was current before the restore
				if (rootInfo[0] != null) {
					runWithRetry(new CancellationCallback() {
						@Override
						public void invoke() {
							ImapCreateFolderCommand command = new ImapCreateFolderCommand(ImapFolderRestoreTask.this, rootInfo[0].getName());
							command.run();
						}
					});
				}

				if (storage != null && disposeStorage) {
					try {
						// Failures while disposing are swallowed, so they never replace an
						// exception already leaving the try block.
						storage.dispose();
						storage = null;
					} catch (RuntimeException ignored) {
					}
				}
			}
		}
	}

	/**
	 * Restores one storage folder under the given server name, or under its display name when that
	 * name is null or blank.
	 */
	private void restoreFolder(FolderInfo r_info, String foldername) {
		final ImapFolderRestoreTask self = this;
		if (foldername == null) {
			foldername = "";
		}

		if ("".equals(StringHelper.trim(foldername))) {
			foldername = r_info.getDisplayName();
		}

		final String path = foldername;
		final NamedRequest[] command = new NamedRequest[] { new NamedRequest(this, foldername) };
		runWithRetry(new CancellationCallback() {
			@Override
			public void invoke() {
				command[0].run();
			}
		});
		// When the request yields no folder info, a NamespaceOperation is run for the path and the
		// request is repeated.
		final ImapFolderInfo[] infos = new ImapFolderInfo[] { (ImapFolderInfo) command[0].getResult() };
		if (infos[0] == null) {
			runWithRetry(new CancellationCallback() {
				@Override
				public void invoke() {
					NamespaceOperation namespaceOperation = new NamespaceOperation((ImapSession) self, path);
					namespaceOperation.run();
				}
			});
			runWithRetry(new CancellationCallback() {
				@Override
				public void invoke() {
					command[0].run();
				}
			});
			infos[0] = (ImapFolderInfo) command[0].getResult();
		}

		settings.processFolder(r_info);
		FolderInfoCollection subFolders = r_info.getSubFolders();
		// When enabled, an ImapSelectTask is run on each listed server folder whose name matches
		// none of the paths built from the found folder info, the separator and a storage
		// subfolder's display name.
		if (settings.getRemoveNonexistentFolders()) {
			final ImapListFoldersCommand[] listCommand = new ImapListFoldersCommand[] { new ImapListFoldersCommand(this, null, foldername, false, 0, 0) };
			runWithRetry(new CancellationCallback() {
				@Override
				public void invoke() {
					listCommand[0].run();
				}
			});

			for (final ImapFolderInfo f_info : (ImapFolderInfoCollection) listCommand[0].getResult()) {
				boolean exists = false;
				for (FolderInfo info : subFolders) {
					String searchPath = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { infos[0], separator, info.getDisplayName() });
					if (StringHelper.areEqual(f_info.getName(), searchPath, (short) 3)) {
						exists = true;
						break;
					}
				}

				if (!exists) {
					runWithRetry(new CancellationCallback() {
						@Override
						public void invoke() {
							new ImapSelectTask((ImapSession) self, f_info.getName()).run();
						}
					});
				}
			}
		}

		if (settings.getRecursive()) {
			for (FolderInfo info : subFolders) {
				// Subfolders are restored before this folder's messages, each under a path built
				// from the found folder info and the separator.
				restoreFolder(info, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { infos[0], separator, info.getDisplayName() }));
			}
		}

		MessageInfoCollection messages = r_info.getContents();
		runWithRetry(new CancellationCallback() {
			@Override
			public void invoke() {
				ImapCreateFolderCommand command = new ImapCreateFolderCommand((ImapSession) self, path);
				command.run();
			}
		});
		// The server message list is fetched once and reused both for skipping existing messages
		// and for removing extra ones.
		final ImapMessageListCommand[] messageCommand = new ImapMessageListCommand[] { new ImapMessageListCommand(this, null, 0L, false, null, true) };
		runWithRetry(new CancellationCallback() {
			@Override
			public void invoke() {
				messageCommand[0].run();
			}
		});
		ImapMessageInfoCollection remoteMessageList = (ImapMessageInfoCollection) messageCommand[0].getResult();
		final List<MailMessage> batch = new List<MailMessage>();

		for (MessageInfo messageInfo : messages) {
			boolean messageExists = false;
			MapiMessage message = storage.extractMessage(messageInfo);

			for (ImapMessageInfo i_info : remoteMessageList) {
				// A storage message counts as present when a server message has the same subject
				// and either the same UTC date or an internal date equal to DateTime.MinValue; a
				// server copy with a matching subject and that date always matches.
				if (StringHelper.areEqual(i_info.getSubject(), message.getSubject()) && (DateTime.op_Equality(i_info.getInternalDateTime().toUniversalTime(), message.getDeliveryDateTime().toUniversalTime()) || DateTime.op_Equality(i_info.getInternalDateTime(), DateTime.MinValue))) {
					messageExists = true;
					break;
				}
			}

			if (!messageExists) {
				MapiToMailMessageConverter converter = MapiAnalyzers.getInstance().getProvider(message.getMessageClass());
				MailMessage msg = converter.convertMessage(message);
				settings.processMessage(msg);
				batch.addItem(msg);
			}

			// Messages are appended in batches of 100, and the last partial batch is sent after
			// the loop.
			if (batch.size() >= 100 && batch.size() > 0) {
				runWithRetry(new CancellationCallback() {
					@Override
					public void invoke() {
						try {
							AppendMessagesTask task = new AppendMessagesTask((ImapSession) self, infos[0].getName(), batch, 1);
							task.run();
						} catch (ImapException ex) {
							// keep only the messages that were not appended for the next attempt
							AppendMessagesResult result = com.aspose.email.internal.hu.TypeCast.as(ex.getErrorDetails(), AppendMessagesResult.class);
							if (result != null) {
								Iterator iterator = result.getSucceeded().iterator();
								while (iterator.hasNext()) {
									MailMessage key = (MailMessage) ((KeyValuePair) iterator.next()).getKey();
									batch.removeItem(key);
								}
							}

							// Rethrowing lets runWithRetry count the attempt and retry with the
							// smaller batch.
							throw ex;
						}
					}
				});
				// Reached only after a successful append, because exhausted retries throw out of
				// restoreFolder.
				batch.clear();
			}
		}

		if (batch.size() > 0) {
			runWithRetry(new CancellationCallback() {
				@Override
				public void invoke() {
					try {
						AppendMessagesTask task = new AppendMessagesTask((ImapSession) self, infos[0].getName(), batch, 1);
						task.run();
					} catch (ImapException ex) {
						AppendMessagesResult result = com.aspose.email.internal.hu.TypeCast.as(ex.getErrorDetails(), AppendMessagesResult.class);
						if (result != null) {
							Iterator iterator = result.getSucceeded().iterator();
							while (iterator.hasNext()) {
								MailMessage key = (MailMessage) ((KeyValuePair) iterator.next()).getKey();
								batch.removeItem(key);
							}
						}

						throw ex;
					}
				}
			});
			batch.clear();
		}

		if (settings.getRemoveNonexistentItems()) {
			for (final ImapMessageInfo remoteMessage : remoteMessageList) {
				boolean found = false;
				// Each local message is extracted again for every server message compared.
				for (MessageInfo ms : messages) {
					MapiMessage storageMessage = storage.extractMessage(ms);
					if (StringHelper.areEqual(remoteMessage.getSubject(), storageMessage.getSubject()) && (DateTime.op_Equality(remoteMessage.getInternalDateTime().toUniversalTime(), storageMessage.getDeliveryDateTime().toUniversalTime()) || DateTime.op_Equality(remoteMessage.getInternalDateTime(), DateTime.MinValue))) {
						found = true;
						break;
					}
				}

				// Server messages with no storage match are deleted by unique id.
				if (!found) {
					runWithRetry(new CancellationCallback() {
						@Override
						public void invoke() {
							(new DeleteMessageTask((ImapSession) self, remoteMessage.getUniqueId(), 0L, false)).run();
						}
					});
				}
			}
		}

		// Expunges only when the connection reports it is required.
		if (getConnection().isExpungeRequired()) {
			runWithRetry(new CancellationCallback() {
				@Override
				public void invoke() {
					(new ExpungeTask((ImapSession) self)).run();
				}
			});
		}
	}

	/**
	 * Reconnects first if the connection state is 3, then invokes the action up to
	 * getNumberOfAttemptsToRrepeat() + 1 times, so a setting of 2 allows 3 attempts.
	 */
	private void runWithRetry(CancellationCallback action) {
		if (getConnection().getConnectionState() == 3) {
			(new ReconnectTask(this)).run();
		}

		RuntimeException saved = new AsposeException("Operation failed.");
		int i = 0;

		// After each failure it reconnects when needed and waits getTimeoutBetweenAttempts(), even
		// after the last attempt, and the last exception is then thrown. A setting below 0 runs no
		// attempt and throws the preset AsposeException.
		while (i < settings.getNumberOfAttemptsToRrepeat() + 1) {
			try {
				action.invoke();
			} catch (RuntimeException ex) {
				saved = ex;
				if (getConnection().getConnectionState() == 3) {
					(new ReconnectTask(this)).run();
				}

				ThreadSleeper.waitForSignal(settings.getTimeoutBetweenAttempts());
				++i;
				continue;
			}

			return;
		}

		throw saved;
	}
}
