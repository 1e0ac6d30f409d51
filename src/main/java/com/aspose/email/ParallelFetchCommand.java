/*
 * Fetches whole messages by integer UID or by sequence string and leaves a List of MailMessage as
 * the result. With more than one item at parallel level 0, it acquires up to the pool's maximum
 * number of connections, deals the items across them round-robin, and starts a child command at
 * level 1 on each connection. The callbacks merge the children's messages into one shared list and
 * hand connection ids back; the caller waits until every id has returned. A child, or any
 * single-item command, fetches directly with one ImapFetchCommand2 on its own session.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.internal.hu.TypeCast;

class ParallelFetchCommand extends ImapSessionCommand {
    private final List items;
    /**
     * True for the integer-UID constructors and false for the sequence-string ones; it decides
     * which ImapFetchCommand2 and child constructors are used.
     */
    private final boolean numeric;

    private List<Integer> copyIntegers(Iterable<Integer> input) {
        List<Integer> result = new List<Integer>();
        for (Integer item : input) {
            result.add(item);
        }
        return result;
    }

    private List<String> copyStrings(Iterable<String> input) {
        List<String> result = new List<String>();
        for (String item : input) {
            result.add(item);
        }
        return result;
    }

    public ParallelFetchCommand(IConnection connection, Iterable<Integer> uidList, int chunkSize) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // A null list is rejected at once; the items are then copied, so later changes to the
        // caller's iterable do not affect this command.
        if (uidList == null) {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        items = copyIntegers(uidList);
        numeric = true;
    }

    public ParallelFetchCommand(EmailClient client, Iterable<Integer> uidList, int chunkSize) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        if (uidList == null) {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        items = copyIntegers(uidList);
        numeric = true;
    }

    public ParallelFetchCommand(ImapSession parentSession, Iterable<Integer> uidList, int chunkSize) {
        super(ResourceStringDecoder.decode(new byte[]{}), parentSession);

        if (uidList == null) {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        items = copyIntegers(uidList);
        numeric = true;
    }

    public ParallelFetchCommand(IConnection connection, Iterable<String> sequenceList, boolean asSequence) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        if (sequenceList == null) {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        items = copyStrings(sequenceList);
        numeric = false;
    }


    public ParallelFetchCommand(EmailClient client, Iterable<String> sequenceList, boolean asSequence) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        if (sequenceList == null) {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }
        items = copyStrings(sequenceList);
        numeric = false;
    }


    @Override
    void execute() {
        // An empty list returns before any result is set.
        if (items == null || items.size() == 0) {
            return;
        }

        // Children are created at parallel level 1, so they always take the direct-fetch branch
        // and never fan out again.
        if (items.size() > 1 && getParallelLevel() == 0) {
            if (numeric) {
                executeInParallel(items);
            } else {
                executeInParallel(items);
            }
        } else {
            fetchMessages();
        }
    }

    /**
     * Deals the items round-robin over the ids in index: item k goes to index[k mod n]. Example:
     * five items over ids [7, 9] give 7 the first, third and fifth and 9 the second and fourth.
     * Only ids that receive at least one item get an entry.
     */
    private <T> Dictionary<Integer, List<T>> distribute(List<T> uids, List<Integer> index)
    {
        Dictionary<Integer, List<T>> result = new Dictionary<Integer, List<T>>();
        int currentThreadIndex = -1;

        for (T uid : uids)
        {
            currentThreadIndex++;
            if (currentThreadIndex >= index.size())
                currentThreadIndex = 0;

            int threadId = index.get_Item(currentThreadIndex);
            List<T> queue = result.containsKey(threadId) ? result.get_Item(threadId) : new List<T>();
            if (!result.containsKey(threadId))
                result.addItem(threadId, queue);
            queue.addItem(uid);
        }

        return result;
    }

    private <T> void executeInParallel(List<T> uidItems) {
        // The number of connections is the smaller of the item count and the pool maximum: 10
        // items with a maximum of 4 use 4 connections, so every connection receives at least one
        // item.
        int threadsCount = uidItems.size() < getConnectionPool().getMaxConnections() ? uidItems.size() : getConnectionPool().getMaxConnections();

        final Dictionary<Integer, PooledImapConnection> connections = new Dictionary<Integer, PooledImapConnection>();
        final List<Integer> connections_inited = new List<Integer>();
        final ManualResetEvent resetEvent = new ManualResetEvent(false);
        final Dictionary<Integer, ParallelFetchCommand> threads = new Dictionary<Integer, ParallelFetchCommand>();
        final List<MailMessage> messages = new List<MailMessage>();

        // The shared list is set as the result before any child starts, and the callbacks add into
        // it under its own lock.
        setResult(messages);
        try {
            for (int t = 0; t < threadsCount; t++) {
                PooledImapConnection connection = TypeCast.castAs(getConnectionPool().acquire(false, null), PooledImapConnection.class);
                connections.addItem(connection.getId(), connection);
                // connections_inited starts with every acquired id, both so distribute can use it
                // and so the completion count below has a full baseline.
                connections_inited.addItem(connection.getId());
            }

            Dictionary<Integer, List<T>> messagesByThread = distribute(uidItems, connections_inited);

            for (KeyValuePair<Integer, List<T>> pair : (Iterable<KeyValuePair<Integer, List<T>>>) messagesByThread) {
                int threadId = pair.getKey();
                PooledImapConnection connection = connections.get_Item(threadId);

                //Create FetchCommand
                ParallelFetchCommand command;
                synchronized (connections_inited)
                {
                    // Each id is taken out when its child is launched and put back by that child's
                    // callback, so the set is full again only after every child has finished.
                    connections_inited.removeItem(threadId);
                }
                List<T> group = pair.getValue();

                if (numeric)
                {
                    command = new ParallelFetchCommand(connection.getOwner(), (List<Integer>)group, 1);
                }
                else
                {
                    command = new ParallelFetchCommand(connection.getOwner(), (List<String>)group, true);
                }

                command.setParallelLevel(1);
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult iAsyncResult) {
                        // The async result is cast to the child command itself in order to read
                        // its messages; the async state is the threadId passed to beginExecute.
                        ParallelFetchCommand task = (ParallelFetchCommand) iAsyncResult;
                        synchronized (messages) {
                            messages.addRange((List<MailMessage>) task.getResult());
                        }
                        int result = (int) TypeCast.unbox(iAsyncResult.getAsyncState(), int.class);
                        synchronized (connections_inited) {
                            connections_inited.addItem(result);
                            // The event is set under the same lock that the waiting loop holds
                            // while it resets and checks, so a completion that lands between the
                            // check and the wait still wakes the waiter.
                            resetEvent.set();
                        }
                    }

                }, threadId);
            }
            while (true) {
                synchronized (connections_inited) {
                    resetEvent.reset();
                    if (connections_inited.size() == connections.size()) {
                        break;
                    }
                }
                // Each wait gets the full timeout, so the total can exceed it as long as some
                // child finishes within every interval; a silent interval raises TimeoutException.
                if (!resetEvent.waitOne(getTimeoutMillis())) {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                            getCommandName(), getTimeout());
                }
            }
        } catch (RuntimeException e) {
            // AsposeException subclasses, including the timeout, pass through unchanged, and other
            // runtime failures are wrapped in ImapException.
            if (!TypeCast.isInstance(e, AsposeException.class)) {
                throw new ImapException("Operation failed.", e);
            }
            throw e;
        } finally {
            WaitCallback state = new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    resetEvent.close();
                    for (PooledImapConnection connection : connections.getValues()) {
                        try {
                            getConnectionPool().release(new int[]{connection.getId()});
                        } catch (RuntimeException e) {

                        }
                    }
                }
            };
            // The event is closed and every acquired connection is released on a thread-pool work
            // item, so this method returns without waiting for the releases; a failure releasing
            // one connection does not stop the others.
            ThreadPool.queueWorkItem(state);
        }
    }

    /**
     * Runs one ImapFetchCommand2 over all items on this session and parses each returned stream
     * into a MailMessage, keeping the streams' order. The result is set first, so it is an empty
     * list if the fetch throws.
     */
    private void fetchMessages()
    {
        List<MailMessage> messages = new List<MailMessage>();
        setResult(messages);
        ImapFetchCommand2 command;
        if (numeric)
        {
            command = new ImapFetchCommand2(this, (List<Integer>)items, true);
        }
        else
        {
            command = new ImapFetchCommand2(this, (List<String>)items, 1);
        }
        command.run();
        Stream[] messageItems = command.getStreams();

        for (Stream messageItem : messageItems)
        {
            messages.addItem(MailMessage.fromStream(messageItem));
        }
    }
}
