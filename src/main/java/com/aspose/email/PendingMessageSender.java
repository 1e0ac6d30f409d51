/*
 * Sends messages saved as files in the owner's pending folder, batch by batch, until the task is
 * canceled or the owner is disposed. Each pass loads up to batchSize files as MailMessages and
 * sends them through MessageSender. It then deletes the files of sent and failed messages and
 * reports failed ones to the owner. Paths whose deletion fails are remembered, skipped when
 * loading, and their deletion is retried on each later pass.
 */
package com.aspose.email;

import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

import java.util.Iterator;

/** 
 Sends messages from the pending messages storage.
*/
class PendingMessageSender extends ClientTask
{
	/** 
	 Message batch size.
	*/
	private int batchSize = 50;
	/** 
	 Delay before the next retry of message sending.
	*/
	private int retryDelay = 2000;

	/** 
	 Initializes new object.
	 
	 @param owner Owner object.
	*/
	public PendingMessageSender(TaskOwner owner)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), owner);
	}

	// the sender stops when its client is disposed
	private boolean isStopRequested()
	{
		return getOwner().isDisposed();
	}

	/** 
	 Processes messages from the pending messages storage.
	*/
	@Override
	void execute()
	{
		try
		{
			// The processing flag stays set for the whole loop; the finally block clears it even
			// when sending throws.
			getOwner().setProcessingPending(true);
			// Kept across passes: a path whose file could not be deleted is never loaded again, so
			// its message is not sent twice.
			List<String> failedFiles = new List<String>();
			while (!this.isCanceled() && !isStopRequested())
			{
				if (DirectoryUtils.exists(getOwner().getPendingFolder()))
				{
					List<String> files = new List<String>(Array.toGenericList(DirectoryUtils.getFiles(getOwner().getPendingFolder())));
					// With 120 files count is 50; the rest are taken on later passes once these
					// are deleted.
					int count = IntMath.min(files.size(), batchSize);
					if (count > 0)
					{
						String[] filePaths = new String[count];
						files.copyTo(0, filePaths, 0, count);
						Dictionary<MailMessage, String> pairs = new Dictionary<MailMessage, String>();
						for (String filePath : filePaths)
						{
							if (failedFiles.containsItem(filePath))
							{
								continue;
							}

							try
							{
								FileStream fs = FileUtils.openRead(filePath);
								try
								{
									// Each message maps back to its file so the file can be
									// deleted once the message's outcome is known.
									pairs.addItem(MailMessage.fromStream(fs), filePath);
								}
								finally
								{
									if (fs != null) fs.dispose();
								}
							}
							catch (RuntimeException exception)
							{
								// files that cannot be loaded are skipped
							}
						}

						SendMessagesResult result = null;
						// Forwards every sent-message event to the SMTP settings' sent-message
						// notification.
						EventHandler eventHandler = new EventHandler() 
						{
							@Override
							public void invoke(Object sender, EventArgs event) 
							{
							   handleMessageSent(sender, (MailMessageEventArgs) event);
							}
							public void handleMessageSent(Object sender,  MailMessageEventArgs event)
							{
								PendingMessageSender.this.getSmtpSettings().raiseMessageSent(event.getMessage());
							}
							};
						try
						{
							MessageSender senderContext = new MessageSender(this, pairs.getKeys(), null, eventHandler);
							senderContext.run();
						}
						catch (AsposeException exception)
						{
							// Only details that are a SendMessagesResult give per-message
							// outcomes; other details leave result null.
							result = TypeCast.safeCast(exception.getErrorDetails(), SendMessagesResult.class);
						}

						// With no per-message result, every path of the batch is deleted,
						// including ones skipped or not loaded.
						if (result == null)
						{
							for (String filePath : filePaths)
							{
								try
								{
									if (FileUtils.exists(filePath))
									{
										FileUtils.delete(filePath);
									}
								}
								catch (RuntimeException exception)
								{
									failedFiles.addItem(filePath);
									continue;
								}

							}

						}
						else
						{
							Iterator succeeded = result.getSucceededList().iterator();
							while (succeeded.hasNext())
							{
								MailMessage msg = (MailMessage) succeeded.next();
								String file = pairs.get_Item(msg);
								try
								{
									if (FileUtils.exists(file))
									{
										FileUtils.delete(file);
									}
								}
								catch (RuntimeException exception)
								{
									failedFiles.addItem(file);
									continue;
								}

							}

							// Failed messages lose their file too, so they are not retried, and
							// the owner is told of each one even when its deletion fails.
							Iterator failed = result.getFailed().iterator();
							while (failed.hasNext())
							{
								MailMessage msg = (MailMessage) ((KeyValuePair) failed.next()).getKey();
								String file = pairs.get_Item(msg);
								try
								{
									if (FileUtils.exists(file))
									{
										FileUtils.delete(file);
									}
								}
								catch (RuntimeException exception)
								{
									failedFiles.addItem(file);
								}

								getOwner().onMessageFailed(msg);
							}

						}

						// Paths now deleted or already gone are collected here.
						List<String> processedFiles = new List<String>();
						for (String file : failedFiles)
						{
							try
							{
								if (FileUtils.exists(file))
								{
									FileUtils.delete(file);
								}

								processedFiles.addItem(file);
							}
							catch (RuntimeException exception)
							{
								// the file is retried on the next pass
							}

						}

						// Removal runs in a second loop so failedFiles is not changed while it is
						// being iterated.
						for(String file : processedFiles)
						{
							if (failedFiles.containsItem(file))
							{
								failedFiles.removeItem(file);
							}

						}

					}
					else
					{
						// The folder has no files: wait retryDelay, 2000 ms, before looking again.
						ThreadSleeper.sleep(retryDelay);
					}

				}
				else
				{
					ThreadSleeper.sleep(retryDelay);
				}

			}

		}
		finally
		{
			getOwner().setProcessingPending(false);
		}

	}
}
