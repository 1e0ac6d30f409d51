/*
 * Lists IMAP messages for one command object, either by fetching exact messages or by walking one
 * or more folders and collecting what each one yields. execute picks the path from which fields
 * the constructor set: a sequence number or sequence set, a list of sequence numbers or uids, a
 * count, or otherwise a folder walk that may carry a MailQuery. The folder walk runs either
 * sequentially on the command's own connection or in parallel on extra pooled connections, one
 * child command per folder, and then sorts the merged list by sequence number. A query is used
 * twice: it is turned into server search criteria by buildSearchCriteria, appendGroup and
 * appendCondition, and each fetched message is then checked again on the client by matchesQuery,
 * matchesNode and matchesCondition. All of these steps decode field names, operators and logic
 * values through the shared operators table by position.
 */
package com.aspose.email;

import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Each constructor sets only the fields of one retrieval mode and leaves the rest at their
 * defaults, and execute tests those fields to choose its path. Setting fields for two modes at
 * once means the first matching test in execute wins.
 */
class ImapMessageListCommand extends ImapSessionCommand
{

    /**
     * Null or blank means no explicit folder: execute then uses the folder already selected on the
     * connection, or a default when nothing is selected.
     */
    protected String folderName = null;
    protected MailQuery query = null;
    /**
     * Values below 1 are raised to Long.MAX_VALUE on the folder-walk path, so 0 means unlimited
     * there; the count path uses the raw value.
     */
    protected long messageLimit = 0;
    /**
     * Passed unchanged to every FetchCommand this class creates.
     */
    protected long pageSize = 0;
    /**
     * When true, execute adds every folder that ImapListFoldersCommand reports under the base
     * folder, and a missing folder name starts from the root folder.
     */
    protected boolean recursive = false;
    /**
     * Forwarded to the fetch commands and to the per-folder child commands of the parallel path.
     */
    protected Iterable<String> fieldNames = null;
    /**
     * A value above 0 switches execute to a direct fetch of this single message, taking precedence
     * over sequenceSet.
     */
    protected long sequenceNumber = 0;
    /**
     * Non-null, with sequenceNumber at 0 or below, switches execute to a direct fetch of this set.
     */
    protected String sequenceSet = null;
    /**
     * Decides the order of the final sort, of the search ids, and whether the sequential walk
     * reads a folder from its first or its last message.
     */
    protected boolean ascending = true;
    /**
     * Used only when sequenceNumbers is null or empty; a non-empty list of uids triggers a fetch
     * of exactly those messages.
     */
    protected Iterable<String> uids = null;
    /**
     * Checked before uids, so when both are non-empty only the sequence numbers are fetched.
     */
    protected Iterable<Integer> sequenceNumbers = null;
    /**
     * Non-null starts the count path, but only when neither uids nor sequence numbers hold items.
     */
    protected Integer count = null;

    /**
     * Count mode: execute fetches messages 1 through the smaller of messageLimit and the folder's
     * total count, passing count to the FetchCommand.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, int count, int messageLimit)
    {
        super(zblb.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.count = count;
        this.messageLimit = messageLimit;
    }

    public ImapMessageListCommand(EmailClient client, String folderName, int count, int messageLimit)
    {
        super(zblb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.count = count;
        this.messageLimit = messageLimit;
    }


    /**
     * Uid mode: execute selects the folder when it is not the one already selected and fetches
     * exactly the given uids.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, Iterable<String> uids, boolean isUnique)
    {
        super(zblb.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.uids = uids;
    }

    public ImapMessageListCommand(EmailClient client, String folderName, Iterable<String> uids, boolean isUnique)
    {
        super(zblb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.uids = uids;
    }

    /**
     * Sequence-number mode; only the last parameter's type keeps this signature distinct from the
     * uid constructor after generic erasure.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, int dummy)
    {
        super(zblb.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    public ImapMessageListCommand(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int dummy)
    {
        super(zblb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * No folder name is set here, so execute works against the currently selected folder, or the
     * inbox when none is selected, and fetches the given sequence set.
     */
    public ImapMessageListCommand(IConnection connection, String sequenceSet, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), connection);

        this.pageSize = pageSize;
        this.sequenceSet = sequenceSet;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapMessageListCommand(EmailClient client, String sequenceSet, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), client);

        this.pageSize = pageSize;
        this.sequenceSet = sequenceSet;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * Single-message mode: a sequenceNumber above 0 makes execute skip every list path and fetch
     * just that message.
     */
    public ImapMessageListCommand(IConnection connection, int sequenceNumber, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), connection);

        this.pageSize = pageSize;
        this.sequenceNumber = sequenceNumber;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapMessageListCommand(EmailClient client, int sequenceNumber, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), client);

        this.pageSize = pageSize;
        this.sequenceNumber = sequenceNumber;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * Query walk with an explicit messageLimit, which the sequential walk enforces per search and
     * across folders.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, MailQuery query, long messageLimit, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.query = query;
        this.messageLimit = messageLimit;
        this.pageSize = pageSize;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapMessageListCommand(EmailClient client, String folderName, MailQuery query, long messageLimit, long pageSize, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), client);

        this.folderName = folderName;
        this.query = query;
        this.messageLimit = messageLimit;
        this.pageSize = pageSize;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * Query walk without a limit: messageLimit stays 0 and execute raises it to Long.MAX_VALUE.
     * The parallel path builds its per-folder children with this constructor, passing recursive as
     * false.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, MailQuery query, long pageSize, boolean recursive, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.query = query;
        this.recursive = recursive;
        this.pageSize = pageSize;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * Plain folder walk without a query; the parallel path builds its query-less per-folder
     * children with this constructor on a pooled connection.
     */
    public ImapMessageListCommand(IConnection connection, String folderName, long pageSize, boolean recursive, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapMessageListCommand(EmailClient client, String folderName, long pageSize, boolean recursive, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), client);

        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapMessageListCommand(ImapSession session, String folderName, long pageSize, boolean recursive, Iterable<String> fieldNames, boolean ascending)
    {
        super(zblb.a(new byte[]{}), session);

        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * Resolves the target folder, then either fetches messages directly and returns the
     * FetchCommand's list unsorted, or walks folders, sorts the merged list and restores the
     * folder that was selected before the call.
     */
    @Override
    void execute()
    {
        // Stays empty when the execution mode is neither 0 nor 1 and errors are tolerated, so the
        // result is then an empty collection.
        List<ImapMessageInfo> messages = new List<ImapMessageInfo>();
        // The shared connection whose selected folder this method reads and changes; each folder
        // select below alters state that later steps compare against.
        PooledImapConnection client = getConnectionContext();
        String folderName = this.folderName;
        if (folderName == null)
        {
            folderName = "";
        }
        // A trimmed name of "" leaves folder null so the defaults below apply; otherwise the raw
        // field value, untrimmed, names the folder.
        ImapFolderInfo folder = "".equals(StringHelper.trim(folderName)) ? null : new ImapFolderInfo(this.folderName);
        // Captured before any select so the original selection can be restored once the walk has
        // moved across other folders.
        ImapFolderInfo currentSelectedFolder = client.getSelectedFolder();
        if (folder == null)
        {
            if (client.getSelectedFolder() == null)
            {
                if (this.recursive)
                {
                    // The root is marked unselectable so the sequential walk skips it and reads
                    // only the subfolders that the recursive listing adds.
                    folder = new ImapFolderInfo(client.getSettings().getRootFolderName());
                    folder.setSelectable(false);
                }
                else
                {
                    folder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            }
            else
            {
                folder = client.getSelectedFolder();
            }
        }

        // Either of these fields set means a direct fetch in the final else branch; otherwise
        // execute uses one of the list paths.
        if (this.sequenceNumber <= 0 && sequenceSet == null)
        {
            // && binds tighter than ||, so this reads as (non-empty sequence numbers) or
            // (non-empty uids).
            if (sequenceNumbers != null && hasItems(sequenceNumbers) || uids != null && hasItems(uids))
            {
                // A select is issued only when nothing is selected or the selected name differs
                // under comparison mode 3; this avoids re-selecting the folder already open.
                if (client.getSelectedFolder() == null || !StringHelper.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3))
                {
                    // need to select the folder
                    ImapCreateFolderCommand selectFolderCommand = new ImapCreateFolderCommand(this, folder.getName());
                    selectFolderCommand.run();
                }

                // get the specified messages
                FetchCommand cmd = null;
                if (sequenceNumbers != null && hasItems(sequenceNumbers))
                {
                    cmd = new FetchCommand(this, sequenceNumbers, pageSize, this.fieldNames, 1);
                }
                else
                {
                    cmd = new FetchCommand(this, uids, pageSize, fieldNames, true);
                }
                // With error tolerance on, the fetch ignores failing messages instead of aborting
                // the whole command.
                cmd.setIgnoreErrors(this.isErrorTolerant());
                cmd.run();
                // This path returns at once, so it neither sorts the messages nor restores the
                // earlier selection.
                this.setResult(cmd.getMessages());
                return;
            }
            else if (count != null)
            {
                ImapFolderInfo selectedFolder = null;
                // When the folder is already selected, NamedRequest supplies its info; otherwise
                // the select updates the connection and its selected folder supplies the counts.
                if (client.getSelectedFolder() != null && StringHelper.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3))
                {
                    // folder (mailbox) already selected - just get folder status
                    selectedFolder = TypeCast.safeCast(new NamedRequest(this, folder.getName()).run().getResult(), ImapFolderInfo.class);
                }
                else
                {
                    // we need to select the folder
                    ImapCreateFolderCommand selectFolderCommand = new ImapCreateFolderCommand(this, folder.getName());
                    selectFolderCommand.run();
                    selectedFolder = client.getSelectedFolder();
                }

                long firstMessage = 1;
                // The upper bound is the smaller of the limit and the folder size: a limit of 50
                // on a folder of 20 messages fetches 1 to 20, and a limit of 5 fetches 1 to 5.
                long totalMessageCount = this.messageLimit < selectedFolder.getTotalMessageCount()
                                         ? this.messageLimit
                                         : selectedFolder.getTotalMessageCount();

                // The stored count is passed to the fetch along with the range, and the fetched
                // messages become the result unchanged.
                FetchCommand cmd = new FetchCommand(this, firstMessage, totalMessageCount, pageSize, count.intValue());
                cmd.setIgnoreErrors(this.isErrorTolerant());
                cmd.run();
                this.setResult(cmd.getMessages());
                return;
            }
            // get list of folders to loop through
            ImapFolderInfoCollection folders = new ImapFolderInfoCollection(folder);


            if (this.recursive)
            {
                // The listing starts at the base folder's name, and its folders are appended after
                // the base folder, which sets the order the walk reads them in.
                ImapListFoldersCommand getFolderList = new ImapListFoldersCommand(this, null, folder.getName(), true);
                getFolderList.run();
                folders.addRange(getFolderList.getFolders());
            }

            // This writes the field itself, so the object keeps the unlimited value for any later
            // run.
            if (this.messageLimit < 1)
            {
                this.messageLimit = Long.MAX_VALUE;
            }

            if (this.sequenceNumber <= 0 && sequenceSet == null)
            {
                switch (getExecutionMode())
                {
                    case 0:
                        // The parallel children are built without a limit, so only an unlimited
                        // walk over several folders goes parallel; a finite limit forces the
                        // sequential walk, which stops when the limit is reached.
                        if (this.messageLimit >= Long.MAX_VALUE && this.recursive)
                        {
                            messages = getMessagesParallel(folders);
                        }
                        else
                        {
                            messages = getMessagesSequential(client, folders);
                        }
                        break;
                    case 1:
                        // Mode 1 is also what the parallel path sets on each child command, so a
                        // child never fans out again.
                        messages = getMessagesSequential(client, folders);
                        break;
                    default:
                        // An unknown mode throws unless errors are tolerated, in which case
                        // messages stays empty.
                        if (!this.isErrorTolerant())
                        {
                            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getExecutionMode());
                        }
                        break;
                }
            }
            // Orders by sequence number only, ascending or descending per the field; equal
            // numbers, which can come from different folders, compare as 0 and keep no defined
            // order.
            messages.sort(new Comparison<ImapMessageInfo>()
                          {
                              public int compare(ImapMessageInfo x, ImapMessageInfo y)
                              {
                                  if (x.getSequenceNumber() == y.getSequenceNumber())
                                  {
                                      return 0;
                                  }
                                  else
                                  {
                                      if (ascending)
                                      {
                                          return x.getSequenceNumber() > y.getSequenceNumber() ? 1 : -1;
                                      }
                                      else
                                      {
                                          return x.getSequenceNumber() < y.getSequenceNumber() ? 1 : -1;
                                      }
                                  }
                              }

                              @Override
                              public int invoke(Object x0, Object x1)
                              {
                                  return compare((ImapMessageInfo)x0, (ImapMessageInfo)x1);
                              }
                          }
            );

            // only re-select the folder if it is:
            // 1. the folder that we previously had selected
            // 2. not currently selected
            // 3. does actually exist
            // 4. can be selected (is not flagged with the '\Noselect' attribute)
            if ((currentSelectedFolder != null
                    && currentSelectedFolder.getName() != null
                    && currentSelectedFolder.getSelectable())
                    && (client.getSelectedFolder() == null || client.getSelectedFolder().getName() == null ||
                        !StringHelper.equals(currentSelectedFolder.getName(), client.getSelectedFolder().getName(), (short) 3)))
            {
                // Listing selects other folders on the same connection, so the folder that was
                // selected before the call is selected again, subject to the conditions above.
                ImapCreateFolderCommand selectFolderCommand = new ImapCreateFolderCommand(this, currentSelectedFolder.getName());
                selectFolderCommand.run();
            }
            // The walk returns a collection, while the direct-fetch paths return the
            // FetchCommand's messages as they are.
            ImapMessageInfoCollection result = ImapMessageInfoCollection.to_ImapMessageInfoCollection(messages);
            this.setResult(result);
        }
        else
        {
            // only re-select the folder if it is not already selected
            if (client.getSelectedFolder() == null || !StringHelper.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3))
            {
                // Selects the target folder only when it is not already the selected one, so
                // sequence numbers are read against the intended folder.
                ImapCreateFolderCommand selectFolderCommand = new ImapCreateFolderCommand(this, folder.getName());
                selectFolderCommand.run();
            }

            FetchCommand cmd = null;
            // A positive sequence number wins over any sequence set also stored.
            if (this.sequenceNumber > 0)
            {
                cmd = new FetchCommand(this, this.sequenceNumber, pageSize, fieldNames);
            }
            else
            {
                cmd = new FetchCommand(this, sequenceSet, pageSize, fieldNames);
            }
            cmd.setIgnoreErrors(this.isErrorTolerant());
            cmd.run();
            this.setResult(cmd.getMessages());
        }
    }


    /**
     * Reads each folder on its own pooled connection. It reuses a free connection id for every
     * folder, hands finished ids back through an async callback and a reset event, then collects
     * the child results in folder order. Connections are returned to the pool in the background.
     */
    final List<ImapMessageInfo> getMessagesParallel(ImapFolderInfoCollection folders)
    {
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        // One connection per folder up to the pool maximum: 3 folders with a maximum of 5 acquire
        // 3, and 8 folders with a maximum of 5 acquire 5 and reuse them.
        int maxConcurrentConnections = folders.size() < getConnectionPool().getMaxConnections()
                                       ? folders.size()
                                       : getConnectionPool().getMaxConnections();
        // Maps each acquired id to its connection, so the finally block can release every acquired
        // connection and the loop can look them up by id.
        final Dictionary<Integer, PooledImapConnection> clients = new Dictionary<Integer, PooledImapConnection>();

        // A queue of free connection ids, guarded by locking on itself, because completion
        // callbacks add to it from other threads.
        final List<Integer> pendingIds = new List<Integer>();
        List<IAsyncResult> wrappers = new List<IAsyncResult>();
        // Signalled by each completion callback to wake the loop when it is waiting for a free
        // connection.
        final ManualResetEvent waitHandle = new ManualResetEvent(false);
        try
        {
            for (int i = 0; i < maxConcurrentConnections; i++)
            {
                // acquire(false, null) is called once per planned connection before any folder is
                // dispatched.
                PooledImapConnection client = TypeCast.safeCast(getConnectionPool().acquire(false, null), PooledImapConnection.class);
                clients.addItem(client.getId(), client);
                pendingIds.addItem(client.getId());
            }

            for (ImapFolderInfo folder : folders)
            {
                int clientId = 0;
                // An id of 0 means no connection taken yet, so this relies on pool ids being
                // non-zero.
                while (clientId == 0)
                {
                    synchronized (pendingIds)
                    {
                        if (pendingIds.size() > 0)
                        {
                            clientId = pendingIds.get_Item(0);
                            pendingIds.removeAt(0);
                        }
                    }
                    if (clientId == 0)
                    {
                        // The event is reset before waiting so that an earlier signal does not let
                        // the loop pass while the queue is still empty.
                        waitHandle.reset();
                        // Waits up to the command's timeout for some child to finish and return
                        // its id.
                        if (!waitHandle.waitOne(getTimeout()))
                        {
                            if (isErrorTolerant())
                            {
                                // With error tolerance, a timeout returns what has been gathered
                                // so far; the children already started are not waited for.
                                return result;
                            }
                            else
                            {
                                throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSpan());
                            }
                        }
                    }
                }
                PooledImapConnection client = clients.get_Item(clientId);
                ImapMessageListCommand messageList = null;
                if (query != null)
                {
                    // Each child reads exactly one folder, so recursive is false; the query goes
                    // along so the child runs the same search and client-side match.
                    messageList = new ImapMessageListCommand(client.getConnection(), folder.getName(), query, pageSize, false, fieldNames, ascending);
                }
                else
                {
                    messageList = new ImapMessageListCommand(client.getConnection(), folder.getName(), pageSize, false, fieldNames, ascending);
                }

                messageList.setTimeout(getTimeout());
                messageList.setErrorTolerant(isErrorTolerant());
                // Mode 1 forces the child's own walk to be sequential on its single connection.
                messageList.setExecutionMode(1);
                // The client id rides along as async state, and the callback reads it back to
                // return that connection to the free queue.
                wrappers.addItem(messageList.beginExecute(new AsyncCallback()
                                               {
                                                   @Override
                                                   public void invoke(IAsyncResult ar)
                                                   {
                                                       // Runs on the completing thread; the id is added and
                                                       // the event set under the same lock that the
                                                       // dispatch loop uses to take ids.
                                                       int id = TypeCast.unbox(ar.getAsyncState(), int.class).intValue();
                                                       synchronized (pendingIds)
                                                       {
                                                           pendingIds.addItem(id);
                                                           waitHandle.set();
                                                       }
                                                   }
                                               }, Integer.valueOf(clientId)));
            }

            // Waits on each child in dispatch order, so folders keep their listed order in the
            // merged list before execute sorts it.
            for (IAsyncResult wrapper : wrappers)
            {
                // The handle from beginExecute is cast back to the child command, which is what
                // its result is read from.
                ImapMessageListCommand messageList = (ImapMessageListCommand)wrapper;
                messageList.waitForCompletion();
                result.addRange
                (
                    (

                        ImapMessageInfoCollection
                    )
                            messageList.getResult()
                );
            }
            return result;
        }
        finally
        {
            // Releasing runs as a thread-pool work item, so returning results does not wait for
            // the connections to go back; a release that throws is skipped so the rest are still
            // released.
            ThreadPool.queueWorkItem(new WaitCallback()
                 {
                     @Override
                     public void invoke(Object state)
                     {
                         waitHandle.close();
                         for (PooledImapConnection client : clients.getValues())
                         {
                             try
                             {
                                 getConnectionPool().release(new int[]{client.getId()});
                             }
                             catch (RuntimeException exception)
                             {
                                 // a connection that cannot be released is skipped
                             }
                         }
                     }
                 }

            );
        }
    }

    /**
     * Walks the folders one at a time on the given connection, selecting each and either searching
     * with the query or fetching by position, until result reaches messageLimit or the folders run
     * out.
     */
    final List<ImapMessageInfo> getMessagesSequential(PooledImapConnection client, ImapFolderInfoCollection folders)
    {
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        //loop through each folder and try to get messages (if it is selectable)
        for (ImapFolderInfo folder : folders)
        {
            // Checked only between folders; the range loops below may add a folder's messages up
            // to the limit.
            if (result.size() >= this.messageLimit)
            {
                break;
            }

            ImapFolderInfo currentFolder = folder;
            // Skips the unselectable root added for recursive walks and any folder whose select
            // failed earlier.
            if (!currentFolder.getSelectable())
            {
                continue;
            }

            // An already selected folder is not selected again; ImapFolderLookupCommand refreshes
            // its info instead, so the total message count used below is current.
            if (client.getSelectedFolder() != null && StringHelper.equals(currentFolder.getName(), (client.getSelectedFolder() == null ? "" : client.getSelectedFolder().getName()), (short) 3))
            {
                ImapFolderLookupCommand folderLookupCmd = new ImapFolderLookupCommand(this, client.getSelectedFolder().getName());
                folderLookupCmd.run();
                currentFolder = folderLookupCmd.getFolderInfo();
            }
            else
            {
                try
                {
                    // Selecting makes the following search or fetch act on this folder.
                    ImapCreateFolderCommand selectFolderCommand = new ImapCreateFolderCommand(this, currentFolder.getName());
                    selectFolderCommand.run();
                }
                catch (AsposeException exception)
                {
                    // A folder that cannot be selected is marked unselectable and skipped, and the
                    // walk goes on with the next one.
                    currentFolder.setSelectable(false);
                    continue;
                }
            }

            // do we need to search for messages?
            if (query != null)
            {
                // perform a search operation and return all possible message identifiers
                ContentHolder[] criteria = buildSearchCriteria(query);

                // The server returns ids matching the criteria built from the query; the
                // client-side match below filters the fetched messages again.
                ImapSearchCommand searchCmd = new ImapSearchCommand(this, criteria);
                searchCmd.run();
                // Sorted by the same direction as the final list, so truncation keeps the lowest
                // ids when ascending and the highest when descending.
                List<Long> searchMessageIds = searchCmd.getSearchResults();
                //sort by id
                searchMessageIds.sort(new Comparison<Long>()
                                      {

                                          public int compare(Long x, Long y)
                                          {
                                              if (x.equals(y))
                                              {
                                                  return 0;
                                              }
                                              else
                                              {
                                                  if (ascending)
                                                  {
                                                      return x > y ? 1 : -1;
                                                  }
                                                  else
                                                  {
                                                      return x < y ? 1 : -1;
                                                  }
                                              }
                                          }

                                          @Override
                                          public int invoke(Object x0, Object x1)
                                          {
                                              return compare((Long)x0, (Long)x1);
                                          }
                                      }
                );

                // A folder with no hits is skipped without fetching.
                if (searchMessageIds.size() == 0)
                {
                    continue;
                }

                // The limit is applied to this folder's ids on their own. The int casts only run
                // when messageLimit is below the list size, so they cannot overflow: with 40 ids
                // and a limit of 10, the first 10 sorted ids are kept.
                if (messageLimit > 0 && searchMessageIds.size() > messageLimit)
                {
                    Long[] temp = new Long[(int)messageLimit];
                    searchMessageIds.copyTo(0, temp, 0, (int)messageLimit);
                    searchMessageIds.clear();
                    searchMessageIds.addRange(Array.toGenericList(Array.boxing(temp)));
                }

                // retrieve the message(s)
                FetchCommand cmd = new FetchCommand(this, searchMessageIds, pageSize, this.fieldNames, 1);
                // The ids are fetched, and each message is added only if matchesQuery also accepts
                // it, so a criterion the server applied loosely is rechecked here.
                cmd.setIgnoreErrors(this.isErrorTolerant());
                cmd.run();
                ImapMessageInfoCollection imapMsgInfoCollection = new ImapMessageInfoCollection();
                for (ImapMessageInfo msgInfo : cmd.getMessages())
                {
                    if (matchesQuery(msgInfo, query))
                    {
                        result.addItem(msgInfo);
                    }
                }
            }
            else
            {
                // These hold message positions within the folder; ranges are inclusive and run
                // from 1 to the folder's total count.
                long startIndexer = 0;
                long currentTotalIndexer = 0;
                long endIndexer = 0;
                if (this.ascending)
                {
                    // First range 1 to min(limit, total): limit 10 on a folder of 25 fetches 1 to
                    // 10.
                    endIndexer = this.messageLimit < currentFolder.getTotalMessageCount() ? this.messageLimit : currentFolder.getTotalMessageCount();

                    // description: Will get messages from the specifed folder (currentFolder).  We only want a certain amount of messages (this.messageLimit) so will
                    // start at 1 and go until this.messageLimit and increase up until the current message.
                    // try to get messages
                    FetchCommand cmd = new FetchCommand(this, 1, endIndexer, pageSize, fieldNames);
                    cmd.setIgnoreErrors(this.isErrorTolerant());
                    cmd.run();
                    result.addRange(cmd.getMessages());

                    // if the result is less than the messageLimit we continue on
                    while (result.size() < this.messageLimit)
                    {
                        // Remaining demand: if 8 of the first 10 came back, 2 are still wanted.
                        currentTotalIndexer = this.messageLimit - result.size(); // the total we want to find. starts at our left overs...
                        // The next range starts after the last end, so with a previous end of 10
                        // it starts at 11.
                        startIndexer = endIndexer + 1; // starts off at the next value after our end indexer

                        // The end moves forward by the remaining demand, from 10 to 12 in the
                        // example above.
                        endIndexer = currentTotalIndexer + endIndexer; // advance the end by the remaining count

                        // Clamped to the folder size: with a total of 5 and a limit of 10, start 6
                        // gets an end of 5, and the break below ends the loop.
                        if (endIndexer > currentFolder.getTotalMessageCount())
                            endIndexer = currentFolder.getTotalMessageCount();

                        // Ends the loop once the range is exhausted.
                        if (startIndexer >= endIndexer)
                            break;

                        // A failing range is dropped; endIndexer has already moved past it, so the
                        // next pass starts after it.
                        try
                        {
                            // perform the fetch and then add the result to our current result
                            cmd = new FetchCommand(this, startIndexer, endIndexer, pageSize, fieldNames);
                            cmd.setIgnoreErrors(this.isErrorTolerant());
                            cmd.run();
                            result.addRange(cmd.getMessages());

                            // Stops after fetching the folder's last message, even if the limit is
                            // still not reached.
                            if (endIndexer == currentFolder.getTotalMessageCount())
                                break;
                        }
                        catch (RuntimeException exception)
                        {
                            // a failed range is skipped
                        }
                    }
                }
                else
                {
                    // Descending reads from the end of the folder: total 100 with limit 10 gives
                    // 91 to 100.
                    endIndexer = currentFolder.getTotalMessageCount();
                    // With an unlimited limit this goes far below 1, without overflow because the
                    // total is not negative, and the clamp below restores 1.
                    startIndexer = endIndexer - this.messageLimit + 1;
                    if (startIndexer < 1)
                    {
                        startIndexer = 1;
                    }

                    // fetch the last messages of the folder, then continue backwards
                    FetchCommand cmd = new FetchCommand(this, startIndexer, endIndexer, pageSize, fieldNames);
                    cmd.setIgnoreErrors(this.isErrorTolerant());
                    cmd.run();
                    result.addRange(cmd.getMessages());

                    // if the result is less than the messageLimit we continue on
                    currentTotalIndexer = this.messageLimit - result.size(); // the total we want to find. starts at our left overs..
                    // The remaining demand was computed once before the loop and is not recomputed
                    // per pass.
                    while (result.size() < this.messageLimit)
                    {
                        // Each pass ends just before the previous start: after 91 to 100 and 7
                        // results, the remaining demand is 3, giving end 90 and start 87.
                        endIndexer = startIndexer - 1;
                        startIndexer = endIndexer - currentTotalIndexer;

                        if (startIndexer < 1)
                        {
                            startIndexer = 1;
                        }

                        // If the first range already began at 1, end becomes 0 and start is
                        // clamped to 1, so this break ends the loop.
                        if (startIndexer >= endIndexer)
                            break;

                        try
                        {
                            // perform the fetch and then add the result to our current result
                            cmd = new FetchCommand(this, startIndexer, endIndexer, pageSize, fieldNames);
                            cmd.setIgnoreErrors(this.isErrorTolerant());
                            cmd.run();
                            result.addRange(cmd.getMessages());

                            // Position 1 has been fetched, so nothing earlier remains.
                            if (startIndexer == 1)
                                break;
                        }
                        catch (RuntimeException exception)
                        {
                            // a failed range is skipped
                        }
                    }
                }
            }
        }

        // May hold more than messageLimit messages, because only the range sizes and the check
        // between folders bound it.
        return result;
    }

    /**
     * Turns a MailQuery into a list of ContentHolder parts for ImapSearchCommand by writing the
     * query as XML, reloading it as a document and walking the query node with appendGroup.
     */
    final ContentHolder[] buildSearchCriteria(MailQuery searchQuery)
    {

        // The XPath used to find the query node, built from the root and query element names.
        String queryName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{MailQueryXmlNames.ROOT_ELEMENT, MailQueryXmlNames.QUERY_ELEMENT});
        XmlDocument reader = new XmlDocument();

        // load the query into the xml reader
        MemoryStream stream = new MemoryStream();
        try
        {
            // The query writes itself inside a root element opened here, so selectSingleNode can
            // find it below that root.
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(MailQueryXmlNames.ROOT_ELEMENT);

            searchQuery.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            // Rewinds the stream so the document loads from the start of what was written.
            stream.seek(0, 0);
            reader.load(stream);
            writer.close();
        }
        finally
        {
            if (stream != null)
            {
                // Disposed in finally, so the buffer is freed even when writing or loading throws.
                stream.dispose();
            }
        }
        List<ContentHolder> filter = new List<ContentHolder>();
        // Stays null unless the root carries the encoding attribute, in which case text values are
        // later sent as encoded binary literals.
        TextEncoding encoding = null;

        for (XmlAttribute encodingNode : (Iterable<XmlAttribute>) reader.getDocumentElement().getAttributes())
        {
            // Attribute names are lowercased before lookup, so case in the attribute name does not
            // matter; only index 0 is acted on.
            switch (operators.indexOf(StringHelper.toLowerCase(encodingNode.getName())))
            {
                case 0:
                    encoding = EncodingHelper.getEncoding(encodingNode.getValue());
                    break;
                default:
                    break;
            }
        }
        XmlNode searchFilter = reader.selectSingleNode(queryName);
        // appendGroup throws when the query node is missing, so a query without it never reaches
        // the trimming below.
        appendGroup(searchFilter, filter, encoding);
        // The final part may end in separator spaces from appendGroup; they are removed so the
        // criteria end cleanly.
        TextBuilder collapseFilter = filter.get_Item(filter.size() - 1).getBuilder();
        while (collapseFilter.length() != 0 && collapseFilter.charAt(collapseFilter.length() - 1) == ' ')
        {
            collapseFilter.remove(collapseFilter.length() - 1, 1);
        }
        return filter.toArray(new ContentHolder[0]);
    }


    /**
     * Recursively appends one XML node to the last ContentHolder in groups: a node with a logic
     * attribute is wrapped in brackets around its children, and a node with a field attribute
     * becomes one condition followed by a space.
     */
    private void appendGroup(XmlNode searchFilter, List<ContentHolder> groups, TextEncoding encoding)
    {
        final String OPEN_BRACKET = "(";
        final String CLOSE_BRACKET = ") ";
        final String BLANK = " ";

        if (searchFilter == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        // A node without attributes, or with neither a logic nor a field attribute, adds nothing.
        if (searchFilter.getAttributes() != null)
        {
            //complex node - so store and continue down the tree
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE) != null)
            {
                // The first group starts a holder when the list is empty, so the opening bracket
                // has somewhere to go.
                if (groups.size() == 0)
                {
                    groups.addItem(new ContentHolder());
                }
                ContentHolder group = groups.get_Item(groups.size() - 1);
                String logic = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE).getValue();
                // The bracket goes into the current last holder, but the children may push new
                // holders, so the closing bracket is added to whatever holder is last afterwards.
                group.getBuilder().append(OPEN_BRACKET);
                // For AND logic the children are appended side by side: two conditions c1 and c2
                // give "(c1 c2 " before the closing bracket.
                if (MailQueryXmlNames.AND_LOGIC.equals(logic))
                {
                    // all our children are joined into the current group
                    Iterator iterator = searchFilter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        appendGroup((XmlNode)iterator.next(), groups, encoding);
                    }
                }

                // Re-read because the children may have added a BinaryNode or a new holder since
                // the bracket was opened.
                ContentHolder nextGroup = groups.get_Item(groups.size() - 1);
                if ("".equals(logic))
                {
                    nextGroup.getBuilder().append(zblb.a(new byte[]{}));
                    Iterator iterator = searchFilter.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        appendGroup((XmlNode)iterator.next(), groups, encoding);
                    }
                }
                TextBuilder sb = groups.get_Item(groups.size() - 1).getBuilder();
                // Trailing spaces are removed before closing, so "(c1 c2 " becomes "(c1 c2" and
                // then "(c1 c2) ".
                while (sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ')
                {
                    sb.remove(sb.length() - 1, 1);
                }
                // The close bracket carries its own trailing space, which separates this group
                // from the next part.
                sb.append(CLOSE_BRACKET);
            }
            else if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                // A condition is followed by one space, so consecutive conditions come out
                // space-separated.
                appendCondition(searchFilter, groups, encoding);
                if (groups.size() > 0)
                {
                    ContentHolder group = groups.get_Item(groups.size() - 1);
                    group.getBuilder().append(BLANK);
                }
            }
        }
    }


    /**
     * Appends one search key for a field/operator/value node to the current holder. Text values
     * may become binary literals in their own BinaryNode, and date operators are mapped to
     * day-based keys. Unsupported combinations throw, and a few fall through without appending.
     */
    private void appendCondition(XmlNode searchFilter, List<ContentHolder> groups, TextEncoding encoding)
    {
        if (searchFilter == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        if (searchFilter.getAttributes() != null)
        {
            // Field, operator and value attributes are all required; a missing one throws before
            // anything is appended.
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String field = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE).getValue();
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String op = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String value = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE).getValue();
            ContentHolder group = null;
            // Text must not follow a BinaryNode, because that holder carries only literal bytes; a
            // fresh holder is added after it.
            if (groups.size() > 0)
            {
                group = groups.get_Item(groups.size() - 1);
                if (TypeCast.isInstance(group, BinaryNode.class))
                {
                    group = new ContentHolder();
                    groups.addItem(group);
                }
            }
            else
            {
                group = new ContentHolder();
                groups.addItem(group);
            }
            // An empty field or operator appends nothing and returns quietly.
            if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(op))
            {
                // Fields are decoded by their position in the operators table, so each case number
                // here names one table entry.
                switch (ImapMessageListCommand.operators.indexOf(field))
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    {
                        byte[] binaryData = null;

                        // With an encoding, the value's bytes are stored on the holder; their
                        // length goes into the text and the bytes travel in a separate BinaryNode
                        // pushed after it.
                        if (encoding != null)
                        {
                            group.setEncoding(encoding);
                            if (group.getEncoding() != null)
                            {
                                binaryData = group.getEncoding().getBytes(value);
                            }
                        }

                        switch (ImapMessageListCommand.operators.indexOf(op))
                        {
                            // Index 23 is the operator that compareStrings treats as "value occurs
                            // in field".
                            case 23:
                                if (group.getEncoding() != null)
                                {
                                    // Fails when encoding produced no byte array, before a length
                                    // is formatted from it.
                                    ArgumentChecks.validate(binaryData, zblb.a(new byte[]{}));
                                    group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{StringHelper.toLowerCase(field), Integer.valueOf(binaryData.length)});
                                    groups.addItem(new BinaryNode(binaryData, group.getEncoding()));
                                }
                                else
                                {
                                    group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{StringHelper.toLowerCase(field), value});
                                }
                                return;
                            // Index 24 is the negated form of index 23 and adds the NOT keyword,
                            // in both the binary and the inline form.
                            case 24:
                                if (group.getEncoding() != null)
                                {
                                    ArgumentChecks.validate(binaryData, zblb.a(new byte[]{}));
                                    group.getBuilder().appendFormat(zblb.a(new byte[]{}), ImapSearchKeywords.NOT_KEYWORD, StringHelper.toLowerCase(field), Integer.valueOf(binaryData.length));
                                    groups.addItem(new BinaryNode(binaryData, group.getEncoding()));
                                }
                                else
                                {
                                    group.getBuilder().appendFormat(zblb.a(new byte[]{}), StringHelper.toLowerCase(field), value, ImapSearchKeywords.NOT_KEYWORD);
                                }
                                return;
                            default:
                                throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{op}));
                        }
                    }
                    case 8:
                    case 9:
                    {
                        // Values longer than 12 characters are taken to include a time; shorter
                        // ones are treated as a bare day.
                        boolean hasTime = value.length() > 12;
                        // Parsed with the invariant culture, so the accepted text does not depend
                        // on the machine's locale.
                        DateTime formattedDate = DateTime.parse(value, CodePageFactory.getInvariant()).Clone();
                        // The search form keeps only what the chosen format prints; the time part
                        // is checked later by matchesQuery.
                        String imapDate = formattedDate.toString(zblb.a(new byte[]{}), CodePageFactory.forName(zblb.a(new byte[]{})));
                        switch (ImapMessageListCommand.operators.indexOf(op))
                        {
                            // The key chosen depends on which of the two date fields is used: one
                            // takes no prefix, the other the SENT prefix.
                            case 25: // Equal
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{imapDate, zblb.a(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.SENT_PREFIX});
                                return;
                            case 26: // NotEqual
                                // A not-equal with a time part appends no key at all, leaving that
                                // check to the client-side match.
                                if (!hasTime)
                                {
                                    group.getBuilder().appendFormat(zblb.a(new byte[]{}), imapDate, ImapSearchKeywords.NOT_KEYWORD, zblb.a(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.SENT_PREFIX);
                                }
                                return;
                            // With a time part, the key is moved to the next day so messages later
                            // on the given day still reach the client-side filter, which compares
                            // to the minute.
                            case 27: // LessThan
                                if (hasTime)
                                {
                                    // with a time part the day itself is included, so move to the next day
                                    formattedDate.addDays(1.0).CloneTo(formattedDate);
                                    imapDate = formattedDate.toString(zblb.a(new byte[]{}), CodePageFactory.forName(zblb.a(new byte[]{})));
                                }
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{imapDate, zblb.a(new byte[]{}).equals(field) ? ImapSearchKeywords.BEFORE_KEYWORD : ImapSearchKeywords.SENT_BEFORE_KEYWORD});
                                return;
                            case 28: // LessThanOrEqual
                            {
                                // move to the next day so that the given day is included
                                formattedDate.addDays(1.0).CloneTo(formattedDate);
                                // Less-or-equal always uses the next day, so the whole given day
                                // is included by the before-style key.
                                String nextDate = formattedDate.toString(zblb.a(new byte[]{}), CodePageFactory.forName(zblb.a(new byte[]{})));
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{nextDate, zblb.a(new byte[]{}).equals(field) ? ImapSearchKeywords.BEFORE_KEYWORD : ImapSearchKeywords.SENT_BEFORE_KEYWORD});
                                return;
                            }
                            // Greater-or-equal starts on the given day itself.
                            case 29: // GreaterThanOrEqual
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{imapDate, zblb.a(new byte[]{}).equals(field) ? ImapSearchKeywords.SINCE_KEYWORD : ImapSearchKeywords.SENT_SINCE_KEYWORD});
                                return;
                            // Without a time the given day is excluded by starting on the next
                            // day; with a time it stays in, and the client-side match drops
                            // earlier minutes.
                            case 30: // GreaterThan
                                if (!hasTime)
                                {
                                    // without a time part the given day is excluded by starting on the next day
                                    formattedDate.addDays(1.0).CloneTo(formattedDate);
                                    imapDate = formattedDate.toString(zblb.a(new byte[]{}), CodePageFactory.forName(zblb.a(new byte[]{})));
                                }

                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{imapDate, zblb.a(new byte[]{}).equals(field) ? ImapSearchKeywords.SINCE_KEYWORD : ImapSearchKeywords.SENT_SINCE_KEYWORD});
                                return;
                            default:
                                throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{op}));
                        }
                    }
                    // Only "=" is handled; the value picks one of two formats. Any other operator
                    // breaks out and appends nothing, and appendGroup still adds its space.
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        if ("=".equals(op))
                        {
                            group.getBuilder().appendFormat(zblb.a(new byte[]{}).equals(value) ? zblb.a(new byte[]{}) : zblb.a(new byte[]{}), new Object[]{StringHelper.toLowerCase(field)});
                            return;
                        }
                        break;
                    // With "=", the value chooses between the lowercased field on its own and the
                    // field with the NOT keyword.
                    case 15:
                    case 16:
                    case 17:
                        if ("=".equals(op))
                        {
                            group.getBuilder().append(zblb.a(new byte[]{}).equals(value) ? StringHelper.toLowerCase(field) : StringHelper.format(zblb.a(new byte[]{}), new Object[]{StringHelper.toLowerCase(field), ImapSearchKeywords.NOT_KEYWORD}));
                            return;
                        }
                        break;
                    // The format depends only on whether the operator is "=", so any other
                    // operator takes the second format.
                    case 18:
                    {
                        group.getBuilder().appendFormat("=".equals(op) ? zblb.a(new byte[]{}) : zblb.a(new byte[]{}), new Object[]{StringHelper.toLowerCase(field), value});
                        break;
                    }
                    // Names the holder instead of appending search text.
                    case 19:
                        group.setName(value);
                        break;
                    // The field is formatted as given, without lowercasing.
                    case 20:
                    case 21:
                    {
                        group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{field, value});
                        return;
                    }
                    // Only "<" and ">" are supported here and map to the smaller and larger
                    // keywords; any other operator throws.
                    case 22:
                        switch (ImapMessageListCommand.operators.indexOf(op))
                        {
                            case 27: // Less than
                            {
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{value, ImapSearchKeywords.SMALLER_KEYWORD});
                                return;
                            }
                            case 30: // Greater than
                            {
                                group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{value, ImapSearchKeywords.LARGER_KEYWORD});
                                return;
                            }
                            default:
                                throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{op}));
                        }
                    default:
                        // A field with the recognised prefix and "=" becomes a flag key built from
                        // the text after the first ':', so "a:b" yields "b".
                        if (StringHelper.startsWith(field, zblb.a(new byte[]{})) && "=".equals(op))
                        {
                            group.getBuilder().appendFormat(zblb.a(new byte[]{}), StringHelper.split(field, ':')[1], value, ImapSearchKeywords.FLAG_KEYWORD);
                            return;
                        }

                        if (StringHelper.endsWith(field, "", EncodingHelper.getDefaultFlags()) && "=".equals(op))
                        {
                            group.getBuilder().appendFormat(zblb.a(new byte[]{}), new Object[]{field, value});
                            return;
                        }

                        // Anything unmatched is reported by field name as not supported.
                        throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{field}));
                }
            }
        }
    }

    /**
     * Checks one fetched message against the whole query on the client, using the same XML round
     * trip as buildSearchCriteria; getMessagesSequential uses it to filter search results.
     */
    protected final boolean matchesQuery(ImapMessageInfo info, MailQuery query)
    {
        // A null message throws before any XML is built.
        if (info == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        String queryName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{MailQueryXmlNames.ROOT_ELEMENT, MailQueryXmlNames.QUERY_ELEMENT});
        XmlDocument reader = new XmlDocument();

        // load the query into the xml reader
        MemoryStream stream = new MemoryStream();
        try
        {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(MailQueryXmlNames.ROOT_ELEMENT);

            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0, 0);
            reader.load(stream);
            writer.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        // The same XPath as in buildSearchCriteria locates the query node; matchesNode throws if
        // it is absent.
        return matchesNode(info, reader.selectSingleNode(queryName));
    }

    /**
     * Evaluates one query node for a message: logic nodes combine their children recursively, and
     * field nodes are compared by matchesCondition.
     */
    private boolean matchesNode(ImapMessageInfo info, XmlNode searchFilter)
    {
        if (info == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }
        if (searchFilter == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        // Starts false, so a node with no attributes, an unknown logic value, or a logic node with
        // no children does not match.
        boolean result = false;
        if (searchFilter.getAttributes() != null)
        {
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE) != null)
            {
                String logic = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE).getValue();
                switch (operators.indexOf(logic))
                {
                    // All children must match, and checking stops at the first one that fails; an
                    // empty child list leaves the result false.
                    case 31:
                    {
                        // stop at the first child that does not match
                        Iterator iterator = searchFilter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            result = matchesNode(info, (XmlNode)iterator.next());
                            if (result == false)
                            {
                                break;
                            }
                        }
                        break;
                    }
                    // Any child may match, and checking stops at the first one that succeeds.
                    case 32:
                    {
                        // stop at the first child that matches
                        Iterator iterator = searchFilter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            result = matchesNode(info, (XmlNode)iterator.next());
                            if (result == true)
                            {
                                break;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            else if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                // A leaf condition's result is returned directly.
                result = matchesCondition(info, searchFilter);
            }
        }
        return result;
    }

    /**
     * Compares a single field condition against the message. Text fields go to compareStrings,
     * date fields to compareDates, and any field it cannot check passes unless the flag attribute
     * is false.
     */
    private boolean matchesCondition(ImapMessageInfo info, XmlNode searchFilter)
    {
        if (info == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }
        if (searchFilter == null)
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        if (searchFilter.getAttributes() != null)
        {
            // Defaults to true and picks the comparison mode in compareStrings, and whether
            // unknown fields pass or throw.
            boolean setFlag = true;

            // an optional flag attribute switches the comparison mode
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FLAG_ATTRIBUTE) != null)
            {
                // A one-element array receives the parsed value, so setFlag keeps its default when
                // the attribute holds no recognisable boolean and tryParse leaves it unchanged.
                boolean[] parsed = {setFlag};
                BooleanFormatter.tryParse(searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FLAG_ATTRIBUTE).getValue(), parsed);
                setFlag = parsed[0];
            }

            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String field = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE).getValue();
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String op = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            if (searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
            }
            String valueToApply = searchFilter.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE).getValue();
            // An empty field or operator makes the condition not match.
            if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(op))
            {
                // check fields
                switch (operators.indexOf(field))
                {
                    // Only these four text fields are compared on the client; the address fields
                    // are compared through their string form.
                    case 1:
                        return compareStrings(info.getTo().toString(), op, valueToApply, setFlag);
                    case 5:
                        return compareStrings(info.getCC().toString(), op, valueToApply, setFlag);
                    case 6:
                        return compareStrings(info.getFrom().toString(), op, valueToApply, setFlag);
                    case 7:
                        return compareStrings(info.getSubject(), op, valueToApply, setFlag);
                    case 8:
                    case 9:
                    {
                        DateTime valueToCheck = DateTime.parse(valueToApply, CodePageFactory.getInvariant()).Clone();
                        // One of the two date fields compares the message's internal date, the
                        // other its date value.
                        DateTime itemToCheck = (zblb.a(new byte[]{}).equals(field) ? info.getInternalDateTime() : info.getDateTime()).Clone();
                        // The same 12-character rule as in appendCondition decides whether the
                        // time of day counts.
                        int hasTime = valueToApply.length() > 12 ? 1 : 0;
                        // Clones are passed because compareDates overwrites its arguments when
                        // truncating them.
                        return compareDates(itemToCheck.Clone(), op, valueToCheck.Clone(), hasTime);
                    }
                    default:
                    {
                        // A field handled only by the server search is accepted as matching, so
                        // the server's result stands; with the flag attribute set to false it
                        // throws instead.
                        if (!setFlag)
                        {
                            throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{field}));
                        }
                        else
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies a text operator: 23 and 24 test whether val2 occurs in val1, 25 and 26 test
     * equality, and 33 and 34 test for null-or-empty; setFlag chooses between two comparison
     * modes.
     */
    private boolean compareStrings(String val1, String op, String val2, boolean setFlag)
    {
        switch (operators.indexOf(op))
        {
            case 23:
                // A null field value becomes "", so a message without that field can still be
                // tested for text it does not contain.
                val1 = val1 == null ? "" : val1;
                // When val2 occurs at any position the result is true, and an index of -1 means it
                // is absent.
                return (setFlag) ? StringHelper.indexOf(val1, val2, EncodingHelper.getDefaultFlags()) != -1 : StringHelper.indexOf(val1, val2, (short) 4) != -1;
            case 24:
                val1 = val1 == null ? "" : val1;
                return (setFlag) ? StringHelper.indexOf(val1, val2, EncodingHelper.getDefaultFlags()) == -1 : StringHelper.indexOf(val1, val2, (short) 4) == -1;
            // Equal
            case 25:
                val1 = val1 == null ? "" : val1;
                return (setFlag) ? StringHelper.equals(val1, val2, EncodingHelper.getDefaultFlags()) : StringHelper.equalsDefault(val1, val2);

            // NotEqual
            case 26:
            {
                val1 = val1 == null ? "" : val1;
                return (setFlag) ? !StringHelper.equals(val1, val2, EncodingHelper.getDefaultFlags()) : !StringHelper.equalsDefault(val1, val2);
            }
            // These two ignore val2 and setFlag entirely.
            case 33:
                return StringHelper.isNullOrEmpty(val1);
            case 34:
                return !StringHelper.isNullOrEmpty(val1);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Compares two dates by a day-level or minute-level rule; hasTime 0 drops the time of day, and
     * any other value drops the seconds and below.
     */
    private boolean compareDates(DateTime val1, String op, DateTime val2, int hasTime)
    {
        // Day-level comparison: any times on the same day compare equal.
        if (hasTime == 0)
        {
            val1.getDate().CloneTo(val1);
            val2.getDate().CloneTo(val2);
        }
        else
        {
            //compare up to minute
            val1 = new DateTime(val1.getYear(), val1.getMonth(), val1.getDay(), val1.getHour(), val1.getMinute(), 0);
            // Minute-level comparison: 10:15:42 and 10:15:05 on the same day compare equal, and so
            // "<" between them is false.
            val2 = new DateTime(val2.getYear(), val2.getMonth(), val2.getDay(), val2.getHour(), val2.getMinute(), 0);
        }
        // Checked after truncation; an empty operator throws instead of matching nothing.
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
        }

        // The same six positions (25 to 30) that appendCondition uses for dates, so server keys
        // and client checks agree on which operator is which.
        switch (operators.indexOf(op))
        {
            case 25:
                // Equal
                return DateTime.op_Equality(val1, val2);
            case 26:
                // NotEqual
                return DateTime.op_Inequality(val1, val2);
            case 27:
                // LessThan
                return DateTime.op_LessThan(val1, val2);
            case 28:
                // LessThanOrEqual
                return DateTime.op_LessThanOrEqual(val1, val2);
            case 29:
                // GreaterThanOrEqual
                return DateTime.op_GreaterThanOrEqual(val1, val2);
            case 30:
                // GreaterThan
                return DateTime.op_GreaterThan(val1, val2);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(zblb.a(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * One lookup table for every keyword this class decodes. Callers switch on the index that
     * indexOf returns: 0 is the encoding attribute, 1 to 22 are fields, 23 to 30 and 33 to 34 are
     * operators, and 31 to 32 are logic values. Inserting or reordering an entry shifts every case
     * number in the switches above.
     */
    private static final ExtensionTable operators = new ExtensionTable
    (
            /* 0*/ zblb.a(new byte[]{}),
            /* 1*/ "",
            /* 2*/ zblb.a(new byte[]{}),
            /* 3*/ zblb.a(new byte[]{}),
            /* 4*/ zblb.a(new byte[]{}),
            /* 5*/ "",
            /* 6*/ zblb.a(new byte[]{}),
            /* 7*/ zblb.a(new byte[]{}),
            /* 8*/ zblb.a(new byte[]{}),
            /* 9*/ zblb.a(new byte[]{}),
            /*10*/ zblb.a(new byte[]{}),
            /*11*/ zblb.a(new byte[]{}),
            /*12*/ zblb.a(new byte[]{}),
            /*13*/ zblb.a(new byte[]{}),
            /*14*/ zblb.a(new byte[]{}),
            /*15*/ zblb.a(new byte[]{}),
            /*16*/ zblb.a(new byte[]{}),
            /*17*/ zblb.a(new byte[]{}),
            /*18*/ zblb.a(new byte[]{}),
            /*19*/ zblb.a(new byte[]{}),
            /*20*/ zblb.a(new byte[]{}),
            /*21*/ zblb.a(new byte[]{}),
            /*22*/ zblb.a(new byte[]{}),
            /*23*/ zblb.a(new byte[]{}),
            /*24*/ zblb.a(new byte[]{}),
            /*25*/ "=",
            /*26*/ "!=",
            /*27*/ "<",
            /*28*/ "<=",
            /*29*/ ">=",
            /*30*/ ">",
            /*31*/ zblb.a(new byte[]{}),
            /*32*/ "",
            /*33*/ zblb.a(new byte[]{}),
            /*34*/ zblb.a(new byte[]{})
    );
}
