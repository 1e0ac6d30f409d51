/*
 * Sends a batch of MailMessage objects over SMTP or writes each one as a file into a folder,
 * recording each message's outcome in one SendMessagesResult that becomes the task result. start
 * chooses the path: one message, or any non-zero sendMode, goes through sendSequential. Otherwise
 * sendParallel borrows pooled connections and runs a single-message MessageSender on each, merging
 * each child's result back in its callback. sendSequential writes files through writeMessageFile
 * or runs the mail, recipient and data command exchange in sendToRecipients. The pending list, the
 * result and the idle-connection list are shared with callback threads and locked by synchronizing
 * on those objects.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// The class MessageSender is used to send messages.
/// </summary>
/// <remarks>
/// This class sends messages via the SMTP protocol or stores them as
/// files in a folder.
/// </remarks>
class MessageSender extends ClientTask {
    /**
     * Consumed from the front by both paths; in the parallel path callback threads also clear it,
     * so those accesses lock on this list.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();

    /**
     * When null, sendSequential takes the TNEF-preserving choice from the SMTP settings default;
     * otherwise this value decides it.
     */
    private Boolean draftOverride;

    /**
     * 0 and any value other than 1 or 2 send over SMTP; 1 writes files to tempFolder; 2 writes
     * them to the folder from SystemPropertyHelper. Any non-zero value also forces the sequential
     * path in start.
     */
    private int sendMode = 0;

    /**
     * Read only in send mode 1, when it becomes the target folder for message files.
     */
    private String tempFolder;

    /**
     * Called on a pool thread after each message is sent or written; any RuntimeException it
     * throws is swallowed.
     */
    private EventHandler<MailMessageEventArgs> sentListener;

    /**
     * Parent and child tasks write into this object; the parallel path merges each child's result
     * into it under its own lock.
     */
    private final SendMessagesResult sendResult = new SendMessagesResult();

    // the tries a send may take, and whether sending goes on past a failed message
    private volatile int retryCount;
    private volatile boolean stopOnError;

    final void setRetryCount(int value) {
        retryCount = value;
    }

    final boolean isStopOnError() {
        return stopOnError;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    /// <param name="from">The message from.</param>
    /// <param name="to">The message to.</param>
    /// <param name="source">The source message stream.</param>
    public MessageSender(IConnection session, MailAddress mailFrom,
                         MailAddressCollection reciepients, Stream stream) {
        super(ByteStrings.decode(new byte[] {}), session);

        // The parsed message's From and To are replaced by the arguments, so the addresses in the
        // stream's own headers are not used for these fields.
        MailMessage mMessage = MailMessage.fromStream(stream);
        mMessage.setFrom(mailFrom);
        mMessage.setTo(reciepients);

        pendingMessages.addItem(mMessage);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    /// <param name="from">The message from.</param>
    /// <param name="to">The message to.</param>
    /// <param name="source">The source message stream.</param>
    public MessageSender(EmailClient session, MailAddress mailFrom,
                         MailAddressCollection reciepients, Stream stream) {
        super(ByteStrings.decode(new byte[] {}), session);

        MailMessage mMessage = MailMessage.fromStream(stream);
        mMessage.setFrom(mailFrom);
        mMessage.setTo(reciepients);

        pendingMessages.addItem(mMessage);
    }

    @Deprecated
    public MessageSender(EmailClient session, MailAddress mailFrom,
                         MailAddressCollection reciepients, MailMessage message) {
        super(ByteStrings.decode(new byte[] {}), session);

        // The caller's message object itself is changed here, so its From and To remain set to
        // these arguments afterwards.
        message.setFrom(mailFrom);
        message.setTo(reciepients);

        pendingMessages.addItem(message);
    }

    @Deprecated
    public MessageSender(IConnection session, MailAddress mailFrom,
                         MailAddressCollection reciepients, MailMessage message) {
        super(ByteStrings.decode(new byte[] {}), session);

        message.setFrom(mailFrom);
        message.setTo(reciepients);

        pendingMessages.addItem(message);
    }

    public MessageSender(TaskOwner session, Iterable<MailMessage> messages,
                         Boolean draft, EventHandler<MailMessageEventArgs> handler,
                         int sendMode, String tempFolder) {
        super(ByteStrings.decode(new byte[] {}), session);

        // An empty iterable is accepted; start then returns at once, leaving an empty result.
        if (messages == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    ByteStrings.decode(new byte[] {}));
        }

        for (MailMessage message : messages) {
            pendingMessages.add(message);
        }

        draftOverride = draft;
        sentListener = handler;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    public MessageSender(IConnection session, Iterable<MailMessage> messages,
                         Boolean draft, EventHandler<MailMessageEventArgs> handler,
                         int sendMode, String tempFolder) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (messages == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    ByteStrings.decode(new byte[] {}));
        }

        for (MailMessage message : messages) {
            pendingMessages.add(message);
        }

        draftOverride = draft;
        sentListener = handler;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    public MessageSender(EmailClient session,
                         Iterable<MailMessage> messages, Boolean draft,
                         EventHandler<MailMessageEventArgs> handler, int sendMode,
                         String tempFolder) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (messages == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    ByteStrings.decode(new byte[] {}));
        }

        for (MailMessage message : messages) {
            pendingMessages.add(message);
        }

        draftOverride = draft;
        sentListener = handler;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    public MessageSender(ImapSession session, Iterable<MailMessage> messages,
                         Boolean draft, EventHandler<MailMessageEventArgs> handler,
                         int sendMode, String tempFolder) {
        super(ByteStrings.decode(new byte[] {}), session);

        if (messages == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    ByteStrings.decode(new byte[] {}));
        }

        for (MailMessage message : messages) {
            pendingMessages.add(message);
        }
        draftOverride = draft;
        sentListener = handler;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    public MessageSender(TaskOwner session, Iterable<MailMessage> messages,
                         Boolean draft, EventHandler<MailMessageEventArgs> handler) {
        // Short form: send mode 0 with no folder, meaning SMTP delivery.
        this(session, messages, draft, handler, 0,
             (String) null);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageSender"/>
    /// class.
    /// </summary>
    /// <param name="session">
    /// The session to send the message.
    /// </param>
    public MessageSender(ImapSession session, Iterable<MailMessage> messages,
                         Boolean draft, EventHandler<MailMessageEventArgs> handler) {
        this(session, messages, draft, handler, 0,
             (String) null);
    }

    /// <summary>
    /// Start the task execution.
    /// </summary>
    @Override
    void start() {
        // Set before any work, so the caller gets the same result object even after an early
        // return or an exception.
        setResult(sendResult);

        if (pendingMessages.size() == 0) {
            return;
        }

        // For example, five messages in mode 0 take the parallel path, while a single message or
        // any message count in mode 1 goes sequential.
        if (pendingMessages.size() <= 1 || sendMode != 0) {
            sendSequential();
        } else {
            sendParallel();
        }
    }

    private void sendParallel() {
        // The minimum of the message count and the pool's connection limit; for example, three
        // messages with a limit of 10 borrow three connections.
        int maxParallel = pendingMessages.size() < getSmtpSettings()
                          .getMaxConnections() ? pendingMessages.size()
                                            : getSmtpSettings().getMaxConnections();

        // availables maps a connection id to its session, indexList holds the ids of idle
        // connections, and ev is signalled whenever a callback returns an id.
        final Dictionary availables = new Dictionary();
        final List indexList = new List();
        List exceptions = new List();

        final com.aspose.email.internal.ah.ManualResetEvent ev = new com.aspose.email.internal.ah.ManualResetEvent(
                false);

        try {

            for (int i = 0; i < maxParallel; i++) {
                TaskOwner availableSessionBase = com.aspose.email.internal.hu.TypeCast
                                            .safeCast(getSmtpSettings().acquireConnection(false, null), TaskOwner.class);

                availables.addItem(availableSessionBase.getId(),
                                   availableSessionBase);
                indexList.addItem(availableSessionBase.getId());
            }

            while (true) {
                MailMessage mailMessage = null;
                int index = 0;

                synchronized (pendingMessages) {
                    // The emptiness check and the removal share one lock, so a callback that
                    // clears the queue cannot leave this loop holding a message that is no longer
                    // there.
                    if (pendingMessages.size() <= 0) {
                        break;
                    }

                    mailMessage = pendingMessages.get_Item(0);
                    pendingMessages.removeAt(0);
                }

                // Zero marks that no idle connection has been taken yet. The event is reset inside
                // the same lock as the size check, so a callback that returns an id after the
                // check still leaves ev set and wakes the wait.
                while (index == 0) {
                    synchronized (indexList) {
                        ev.reset();
                        if (indexList.size() > 0) {
                            index = (Integer) indexList.get_Item(0);
                            indexList.removeAt(0);
                        }
                    }
                    if (index == 0) {
                        // If no connection comes back within the timeout, TimeoutException is
                        // thrown; the finally block then moves the unsent messages to the
                        // not-handled list.
                        if (!ev.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeoutValue());
                        }
                    }
                }

                MessageSender task = null;
                TaskOwner availableSessionBase = (TaskOwner) availables
                                            .get_Item(index);

                // The child holds exactly one message and has no listener, so its own start takes
                // the sequential SMTP path on the borrowed connection.
                task = new MessageSender(availableSessionBase,
                                         Array.toGenericList(new MailMessage[] { mailMessage }),
                                         draftOverride, null);

                task.setRetryCount(1);
                task.setTimeout(getTimeout());
                // The connection id travels as the async state; the callback reads it back through
                // getAsyncState to return that connection to indexList.
                task.sendAsync(new AsyncCallback() {
                        /// <summary>
                        /// User callback implementation
                        /// </summary>
                        @Override
                        public void invoke(IAsyncResult arg) {
                            MessageSender sender = (MessageSender) arg;
                            SendMessagesResult result = (SendMessagesResult) sender
                                                        .getResult();

                            synchronized (sendResult) {
                                // Callbacks run concurrently on different threads, so merging into
                                // the shared result is locked on sendResult.
                                sendResult.merge(result);
                            }

                            RuntimeException taskException = sender.getErrorInfo();

                            if (taskException != null) {
                                synchronized (exceptions) {
                                    exceptions.addItem(taskException);
                                }
                                // When isStopOnError returns false, the rest of the queue moves to
                                // the not-handled list and is cleared, so the dispatch loop stops
                                // at its next emptiness check.
                                if (!isStopOnError()) {
                                    // stop sending new emails.
                                    // add rest of messages to not handled
                                    synchronized (pendingMessages) {
                                        synchronized (sendResult) {
                                            sendResult
                                            .getNotHandledList()
                                            .addRange(pendingMessages);
                                        }
                                        pendingMessages.clear();
                                    }
                                }
                            }

                            int availableIndex = com.aspose.email.internal.hu.TypeCast
                                            .castValue(arg
                                                       .getAsyncState(),
                                                       int.class).intValue();

                            // The id goes back to the idle list and ev is set under the same lock
                            // the dispatch loop uses, so a waiting dispatcher sees the free
                            // connection.
                            synchronized (indexList) {
                                indexList.addItem(availableIndex);
                                ev.set();
                            }
                        }
                    }, Integer.valueOf(index));
            }

            // All borrowed connections being idle again means every child has finished. Then, if
            // any child failed and isStopOnError is false, SmtpException carrying the result is
            // thrown; otherwise the method returns.
            do {
                synchronized (indexList) {
                    ev.reset();
                    if (indexList.size() == availables.size()) {
                        synchronized (exceptions) {
                            if (exceptions.size() > 0) {
                                if (!isStopOnError()) {
                                    SmtpException exception = new SmtpException(
                                        "Operation failed.");

                                    exception
                                    .setErrorDetails(sendResult);
                                    throw exception;
                                }
                            }
                        }
                        return;
                    }
                }
            } while (ev.waitOne(getTimeout()));

            // Reached only when a wait timed out before every child had reported back.
            if (!isStopOnError()) {
                TimeoutException tme = new TimeoutException(
                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    getOperationName(), getTimeoutValue());

                tme.setErrorDetails(sendResult);
                throw tme;
            }
        } finally {
            // Runs on every exit, including a timeout or exception, so messages never dispatched
            // always end up in the not-handled list.
            synchronized (pendingMessages) {
                synchronized (sendResult) {
                    sendResult.getNotHandledList().addRange(pendingMessages);
                }
                pendingMessages.clear();
            }
            // Runs on a pool thread so the caller is not blocked. It closes the event and releases
            // every borrowed connection, ignoring release errors so that one failure does not stop
            // the others.
            com.aspose.email.internal.ah.ThreadPool.schedule(new com.aspose.email.internal.threading.TaskCallback() {
                    @Override
                    public void run(Object state) {
                        ev.close();

                        for (TaskOwner session : (Iterable<TaskOwner>) availables
                                .getValues()) {
                            try {
                                getSmtpSettings().releaseConnections(new int[] { session.getId() });
                            } catch (RuntimeException exception) {
                            }
                        }
                    }
                });
        }
    }

    private void sendSequential() {
        // Declared outside the try, so the catch block knows which message was being processed
        // when the failure happened.
        MailMessage tempMessage = null;
        try {
            String folder = null;

            while (pendingMessages.size() > 0) {
                tempMessage = pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);

                if (tempMessage != null) {
                    // Work is done on a deep clone, so clearing Bcc and setting TNEF handling do
                    // not change the caller's message; only the original is marked non-draft and
                    // added to the succeeded list.
                    MailMessage message = tempMessage.deepClone();
                    message.setPreserveTnef(draftOverride == null ? getSmtpSettings()
                                            .isPreserveTnefDefault()
                                            : draftOverride
                                            .booleanValue());

                    switch (sendMode) {
                        case 1:

                            // The folder is resolved once, on the first message, and reused for
                            // the rest of the batch.
                            if (folder == null) {
                                folder = tempFolder;
                            }

                            writeMessageFile(message, folder);
                            break;
                        case 2:
                            if (folder == null) {
                                folder = SystemPropertyHelper.getPropertyOrDefault();
                            }
                            writeMessageFile(message, folder);
                            break;
                        default:

                            if (message.getFrom() == null) {
                                throw new InvalidOperationException(
                                    "A from address must be specified.");
                            }

                            // Envelope recipients are To, then Bcc, then CC. Bcc is cleared on the
                            // clone after its addresses are collected, so those addresses receive
                            // the mail but do not appear in the written message.
                            MailAddressCollection receipients = new MailAddressCollection();

                            if (message.getTo() != null) {
                                for (MailAddress m : message.getTo()) {
                                    receipients.addMailAddress(m);
                                }
                            }

                            if (message.getBcc() != null) {
                                for (MailAddress m : message.getBcc()) {
                                    receipients.addMailAddress(m);
                                }

                                message.getBcc().clear();
                            }

                            if (message.getCC() != null) {
                                for (MailAddress m : message.getCC()) {
                                    receipients.addMailAddress(m);
                                }
                            }

                            // Envelope sender: the reverse path if set, else Sender, else From;
                            // with neither Sender nor a reverse path, From is used.
                            MailAddress from_addr = message.getSender();
                            from_addr = from_addr == null ? message
                                        .getFrom()
                                        : from_addr;

                            MailAddress reSendFor = message.getReversePath();

                            if (reSendFor == null) {
                                reSendFor = from_addr;
                            }

                            sendToRecipients(reSendFor, receipients,
                                             message, null);

                            break;
                    }

                    tempMessage.isDraft(false);
                    sendResult.getSucceededList().addItem(tempMessage);
                }
            }
        } catch (RuntimeException e) {
            // AsposeException subclasses are rethrown unchanged. Any other RuntimeException is
            // wrapped in SmtpException, and the result is attached as error details only when a
            // message had already been taken.
            if (com.aspose.email.internal.hu.TypeCast.isInstance(e, AsposeException.class)) {
                AsposeException clientException = com.aspose.email.internal.hu.TypeCast
                                            .safeCast(e, AsposeException.class);

                if (tempMessage != null) {
                    sendResult.getFailed().addItem(tempMessage,
                                                   clientException);
                    clientException.setErrorDetails(sendResult);
                }
                throw e;
            } else {
                SmtpException smtpException = new SmtpException(
                    "Failure sending mail.", e);

                if (tempMessage != null) {
                    sendResult.getFailed().addItem(tempMessage,
                                                   smtpException);
                    smtpException.setErrorDetails(sendResult);
                }
                throw smtpException;
            }
        } finally {
            // The message that failed was already removed from the queue and sits in the failed
            // list; only the untouched messages move to not-handled here.
            sendResult.getNotHandledList().addRange(pendingMessages);
        }
    }

    /// <summary>
    /// Sends the message to recipients.
    /// </summary>
    /// <param name="from">The from.</param>
    /// <param name="to">To.</param>
    /// <param name="source">The source.</param>
    /// <param name="target">The target.</param>
    private void sendToRecipients(MailAddress from, MailAddressCollection to,
                                  MailMessage source, Stream target) {
        // Checked before any command is submitted, so bad input sends nothing to the server.
        if (to == null || to.size() == 0) {
            throw new AsposeInvalidOperationException(
                "A recipient must be specified.");
        }

        if (from == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        if (source == null && target == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        List failed = new List();
        Dictionary responseEntries = new Dictionary();

        // MAIL, every RCPT and DATA are all submitted before any reply is awaited. The replies are
        // then collected in the same order: MAIL, each recipient, then DATA.
        SmtpMailCommand mailCommand = new SmtpMailCommand(this,
                                                          from.getAngleAddress());

        IAsyncResult asyncMail = mailCommand.submitAsync();

        // The delivery-notification suffix is appended to each recipient only when
        // isEncodeRecipients is true; otherwise only the angle address is sent.
        String flags = (source != null) ? source.formatDeliveryNotificationOptions()
                       : StringHelper.empty;

        for (MailAddress address : to) {
            String recipientsCommandEntry = (getSmtpSettings()
                                            .isEncodeRecipients()) ? StringHelper
                                            .concat(new String[] { address.getAngleAddress(),
                                                    flags }) : address
                                            .getAngleAddress();

            RecipientCommand rcptCommand = new RecipientCommand(this, recipientsCommandEntry);

            // Each recipient command is stored with its async handle, so its reply can be awaited
            // and inspected after DATA has been queued.
            responseEntries.addItem(rcptCommand, rcptCommand.submitAsync());
        }

        SmtpDataCommand dataCommand = null;

        if (source != null) {
            // The whole message is serialized into memory first, and DATA is sent from that byte
            // array.
            MemoryStream temp = new MemoryStream();
            MessageStreamWriter writer = new MessageStreamWriter(temp);
            writer.setErrorHandler((com.aspose.email.system.exceptions.Exception) null);

            source.writeToStream(writer, null);
            byte[] buffer = temp.toArray();
            dataCommand = new SmtpDataCommand(this, buffer);
        } else {
            dataCommand = new SmtpDataCommand(this, target);
        }

        IAsyncResult asyncData = dataCommand.submitAsync();

        mailCommand.endAsync(asyncMail);

        for (KeyValuePair entry : (Iterable<KeyValuePair>) responseEntries) {
            RecipientCommand rcptCommand = (RecipientCommand) entry.getKey();
            rcptCommand.endAsync((IAsyncResult) entry.getValue());

            // SMTP reply codes 250 (accepted) and 251 (will forward) count as success; any other
            // code records a failed recipient.
            if (rcptCommand.getReplyCode() != 250
                    && rcptCommand.getReplyCode() != 251) {
                failed.addItem(new SmtpFailedRecipientException(rcptCommand
                                                                .getReplyCode(), rcptCommand
                                                                .getText(), rcptCommand
                                                                .getReplyText()));
            }

            // Runs after each recipient, but it throws only when every recipient has failed. With
            // three recipients of which one fails, the data is still sent; a single failed
            // recipient out of one is marked fatal and thrown wrapped in AsposeException.
            if (failed.size() > 0) {
                SmtpFailedRecipientException ex = (failed.size() == 1) ? (SmtpFailedRecipientException) failed
                                                  .get_Item(0)
                                                  : new SmtpFailedRecipientsException(
                                                      failed, failed.size() == to
                                                      .size());

                if (failed.size() == to.size()) {
                    ex.isFatal = true;

                    throw new AsposeException(ex.getMessage(), ex);
                }
            }
        }

        // The data reply is awaited last, after every recipient reply has been checked.
        dataCommand.endAsync(asyncData);

        if (source != null) {
            source.isDraft(false);

            if (sentListener != null) {
                // The listener runs on a pool thread with its exceptions swallowed, so it can
                // neither delay nor fail the send.
                com.aspose.email.internal.ah.ThreadPool.schedule(new com.aspose.email.internal.threading.TaskCallback() {
                        @Override
                        public void run(Object state) {
                            try {
                                sentListener
                                .invoke(this,
                                        new MailMessageEventArgs(
                                            source));
                            } catch (RuntimeException ex) {
                            }
                        }
                    });
            }
        }
    }

    /// <summary>
    /// Writes the message file.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="path">The path.</param>
    private void writeMessageFile(final MailMessage message, String path) {
        // Up to 20 attempts with a 100 ms pause after each failure. Every attempt gets a new
        // Guid-based file name, and after 20 failures the loop ends and the final SmtpException is
        // thrown.
        int retry = 20;

        while (retry > 0) {
            try {
                String fileName = UriUtil.combine(path,
                                                  StringHelper
                                                  .concat(new String[] { Guid
                                                          .newGuid().toString(),
                                                          ByteStrings.decode(new byte[] {}) }));
                FileStream stream = new FileStream(fileName,
                                                   1);
                MessageStreamWriter writer = new MessageStreamWriter(stream);

                try {
                    // The writing flag is set only while the message is being serialized and is
                    // cleared in the finally block even if the write throws.
                    message.setWriting(true);

                    try {
                        message.writeToStream(writer, null);

                        message.isDraft(false);

                        if (sentListener != null) {
                            com.aspose.email.internal.ah.ThreadPool.schedule(new com.aspose.email.internal.threading.TaskCallback() {
                                    @Override
                                    public void run(Object state) {
                                        try {
                                            sentListener
                                            .invoke(this,
                                                    new MailMessageEventArgs(
                                                        message));
                                        } catch (RuntimeException ex) {
                                        }
                                    }
                                });
                        }
                    } finally {
                        message.setWriting(false);
                    }
                } finally {
                    if (writer != null) {
                        // The writer is disposed whether or not the write succeeded, before the
                        // next retry creates a new file.
                        writer.dispose();
                    }
                }
                // A successful write exits at once, so later attempts never create duplicate
                // files.
                return;

            } catch (RuntimeException e) {
                if (retry > 0) {
                    ThreadSleeper.waitForSignal(100);
                    retry--;
                } else {
                    throw new SmtpException(ErrorMessages.failureMessage, e);
                }
            }
        }
        throw new SmtpException();
    }
}
