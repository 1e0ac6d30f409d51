/*
 * Downloads a set of POP3 messages that are named either by sequence number or by unique id. start
 * resolves each requested item to a (sequence number, unique id) pair, using the session's cached
 * message infos or a fresh LIST, and stores the pairs in uniqueIdsBySequence. It then downloads
 * either in parallel over several pooled connections or one message at a time on this operation.
 * Both paths register an empty List as the result before downloading and fill it as messages
 * arrive. pop3Session is set in start and used by the parallel path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3MessageRetriever extends Pop3Operation
{
    /**
     * Each constructor fills one of these two lists and leaves the other null, and start picks
     * whichever is non-null.
     */
    private List<java.lang.Integer> sequenceNumbers;
    private List<java.lang.String> uniqueIds;

    /**
     * Copies the caller's iterable into a new list when the operation is built, so the caller can
     * change its own collection afterwards without affecting the operation.
     */
    private List<Integer> copyIntegers(Iterable<Integer> arrayList)
    {
        com.aspose.email.system.collections.generic.List arrayList0 = new com.aspose.email.system.collections.generic.List();

        for (Integer thisInt : arrayList) {
            arrayList0.add(thisInt);
        }

        return arrayList0;
    }

    private List<String> copyStrings(Iterable<String> arrayList)
    {
        com.aspose.email.system.collections.generic.List arrayList0 = new com.aspose.email.system.collections.generic.List();

        for (String thisString : arrayList) {
            arrayList0.add(thisString);
        }

        return arrayList0;
    }   

    private Pop3Connection pop3Session;
    /**
     * A null sequence-number collection is rejected at once with an AsposeException.
     */
    public Pop3MessageRetriever(IConnection connection, Iterable<Integer> sequenceNumbers, int label)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);

        if (sequenceNumbers == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        this.sequenceNumbers = copyIntegers(sequenceNumbers);
    }

    public Pop3MessageRetriever(EmailClient emailClient, Iterable<Integer> sequenceNumbers, int label)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), emailClient);
        if (sequenceNumbers == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        this.sequenceNumbers = copyIntegers(sequenceNumbers);
    }

    /**
     * A null unique-id collection is rejected in the same way as a null sequence-number
     * collection.
     */
    public Pop3MessageRetriever(IConnection connection, Iterable<String> uniqueIds, boolean asCollection)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        if (uniqueIds == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        this.uniqueIds = copyStrings(uniqueIds);
    }

    public Pop3MessageRetriever(EmailClient emailClient, Iterable<String> uniqueIds, boolean asCollection)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), emailClient);
        if (uniqueIds == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        this.uniqueIds = copyStrings(uniqueIds);
    }

    @Override
    void start()
    {
        // Sequence numbers take precedence. If the chosen list is empty, start does nothing and no
        // result is set.
        List uids = this.sequenceNumbers != null ? this.sequenceNumbers : this.uniqueIds;
        if (uids != null && uids.size() != 0)
        {
            pop3Session = getSession();
            Pop3ConnectionManager pop3ConMgr = pop3Session.getConnectionManager();
            // The connection manager must report pipelining as true. A null value, meaning
            // unknown, fails the same way as false.
            if (pop3ConMgr.getPipelining() == null || !pop3ConMgr.getPipelining().booleanValue())
            {
                throw new Pop3Exception("Operation failed.");
            }

            // Reusing the cached infos avoids a LIST round trip. Only when no cache exists is a
            // bare LIST run as a child command of this operation.
            Iterable<Pop3MessageInfo> messagesInfo = MessageInfoCollections.toCollection(pop3Session.getCachedMessageInfos());
            if (messagesInfo == null)
            {
                Pop3ListParser command = new Pop3ListParser(this);
                command.execute();
                messagesInfo = MessageInfoCollections.toCollection(command.getMessageInfos());
            }

            // Integers are matched on sequence number and strings on unique id. Items that match
            // no message are dropped without error, so fewer messages than requested may come
            // back.
            for (Object uid : uids)
            {
                if (uid instanceof java.lang.Integer)
                {
                    int sequence = (int)uid;
                    for (Pop3MessageInfo msgInfo : messagesInfo)
                    {
                        if (msgInfo.getSequenceNumber() == sequence)
                        {
                            // The dictionary is keyed by sequence number, whichever form the
                            // request used.
                            uniqueIdsBySequence.addItem(msgInfo.getSequenceNumber(), msgInfo.getUniqueId());
                            break;
                        }
                    }
                }
                else
                {
                    String id = (String) uid;
                    for (Pop3MessageInfo msgInfo : messagesInfo)
                    {
                        if (StringHelper.areEqual(msgInfo.getUniqueId(), id))
                        {
                            uniqueIdsBySequence.addItem(msgInfo.getSequenceNumber(), msgInfo.getUniqueId());
                            break;
                        }
                    }
                }
            }

            // The choice depends on the requested count, not the resolved one. A top-level
            // operation with two or more ids fans out over connections, while a nested operation
            // or a single id downloads on the current session.
            if (uids.size() > 1 && getNestingLevel() == 0)
            {
                fetchMessagesConcurrently();
            }
            else
            {
                fetchMessagesSequentially();
            }
        }
    }

    /**
     * Filled by start and iterated by both fetch methods in dictionary order.
     */
    private Dictionary<java.lang.Integer, java.lang.String> uniqueIdsBySequence = new Dictionary<>();


    /**
     * Hands each message to whichever pooled connection is free and waits until every connection
     * has been returned. The result list is filled in completion order.
     */
    private void fetchMessagesConcurrently()
    {
        // connCnt is the smaller of the resolved message count and the manager's connection limit.
        // For example, 5 messages with a limit of 3 use 3 connections, and 2 messages with a limit
        // of 3 use 2.
        int connCnt = uniqueIdsBySequence.size() < pop3Session.getConnectionManager().getMaxConnections() ? uniqueIdsBySequence.size() : pop3Session.getConnectionManager().getMaxConnections();
        Dictionary<java.lang.Integer, Pop3Connection> connections = new Dictionary<>();
        List freeConnectionsIds = new List();
        com.aspose.email.internal.ah.ManualResetEvent signal = new com.aspose.email.internal.ah.ManualResetEvent(false);
        List msgs = new List();
        setResult(msgs);

        try
        {
            for (int i = 0; i < connCnt; i++)
            {
                // Each acquired connection is recorded both in the id-to-connection map and in the
                // free-id list that the dispatch loop draws from.
                Pop3Connection connection = com.aspose.email.internal.hu.TypeCast.safeCast(pop3Session.getConnectionManager().acquireConnection(false, null), Pop3Connection.class);
                connections.addItem(connection.getId(), connection);
                freeConnectionsIds.addItem(connection.getId());
            }
            for (KeyValuePair message : uniqueIdsBySequence)
            {
                int freeConnectionId = 0;
                // 0 marks that no free id has been taken yet. The loop repeats until the callback
                // of a finished fetch returns an id to the list.
                while (freeConnectionId == 0)
                {
                    synchronized (freeConnectionsIds)
                    {
                        if (freeConnectionsIds.size() > 0)
                        {
                            freeConnectionId = (int)freeConnectionsIds.get_Item(0);
                            freeConnectionsIds.removeAt(0);
                        }
                    }

                    if (freeConnectionId == 0)
                    {
                        // The signal is reset before waiting and is set by a fetch callback when
                        // it returns a connection. If no connection comes back within the
                        // operation timeout, a TimeoutException is thrown.
                        signal.reset();
                        if (!signal.waitOne(getTimeoutMilliseconds()))
                        {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        }
                    }
                }

                Pop3Connection session = connections.get_Item(freeConnectionId);
                // The parallel path fetches by unique id, the dictionary value, whereas the
                // sequential path uses the sequence number key.
                FetchMessageCommand mailRequest = new FetchMessageCommand(session.getClient(), (String)message.getValue());
                mailRequest.setExecutionMode(1);
                // The connection id travels as the async state, so the callback knows which
                // connection to put back on the free list.
                mailRequest.beginExecute(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult asyncResult)
                    {
                        MailMessage msg = (MailMessage)((FetchMessageCommand)asyncResult).getResult();
                        // Callbacks run concurrently, so additions to the shared result list are
                        // serialized on the list itself.
                        synchronized (msgs)
                        {
                            msgs.addItem(msg);
                        }

                        int connIdx = (int)asyncResult.getAsyncState();
                        // The id is added and the signal set under the same lock the waiting loops
                        // use for their checks, so a returned connection is not missed between a
                        // check and a wait.
                        synchronized (freeConnectionsIds)
                        {
                            freeConnectionsIds.addItem(connIdx);
                            signal.set();
                        }
                    }
                }, freeConnectionId);
            }

            // Wait until every connection has been handed back, or time out
            while (true)
            {
                // Reset and completion check happen together under the lock. A set that arrives
                // after the lock is released stays signalled for waitOne. The loop ends once the
                // free list again holds every connection.
                synchronized (freeConnectionsIds)
                {
                    signal.reset();
                    if (freeConnectionsIds.size() == connections.size())
                    {
                        break;
                    }
                }
                if (!signal.waitOne(getTimeoutMilliseconds()))
                {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                }
            }
        }
        catch (java.lang.RuntimeException exc)
        {
            // AsposeException instances are rethrown unchanged, and any other runtime exception is
            // wrapped in a Pop3Exception.
            if (com.aspose.email.internal.hu.TypeCast.canCast(exc, com.aspose.email.AsposeException.class))
            {
                throw exc;
            }
            throw new Pop3Exception("Operation failed.", exc);
        }
        finally
        {
            // Cleanup is queued on the thread pool, so the method returns without waiting for
            // connections to be released. Each connection is released on its own, so a failure on
            // one does not stop the others.
            ThreadPool.queueUserWorkItem(new WaitCallback()
            {
                @Override
                public void invoke(Object state)
                {
                    signal.close();
                    for (Pop3Connection connection : connections.getValues())
                    {
                        try
                        {
                            pop3Session.getConnectionManager().releaseConnections(new int[] { connection.getId() });
                        }
                        catch (java.lang.RuntimeException ignored)
                        {
                            // Failures while releasing are ignored
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads each message by sequence number through a ChunkedStreamTask run under this
     * operation, buffering it in memory before parsing. Messages are added in dictionary order.
     */
    private void fetchMessagesSequentially()
    {
        List msgs = new List();
        setResult(msgs);
        for (KeyValuePair message : uniqueIdsBySequence)
        {
            MemoryStream stream = new MemoryStream();

            ChunkedStreamTask op = new ChunkedStreamTask(this, (int)message.getKey(), stream);
            op.execute();

            // Rewind before parsing the message
            stream.seek(0L, 0);

            // MailMessage.fromStream parses from the stream's current position, which is why the
            // rewind above is needed.
            msgs.addItem(MailMessage.fromStream(stream));
        }
    }
}
