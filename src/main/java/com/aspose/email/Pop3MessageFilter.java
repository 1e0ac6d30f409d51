/*
 * Builds a collection of POP3 message infos and can narrow it. executeCore can reset first, then
 * takes the cached list for the connection or lists the messages anew. It keeps only the requested
 * unique ids and then the requested sequence numbers. It loads each info's message with
 * Pop3TopCommand2, either over pooled connections or on this operation, and sets that set as the
 * result. If a MailQuery is given, the query is written to XML, each info is walked against its
 * condition tree, and the matching infos replace the result.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageFilter extends Pop3Operation
{
    /**
     * Set from getConnection() at the start of executeCore; the parallel loader reads its state to
     * size, acquire and release pooled connections.
     */
    private ImapConnectionBase clientConnection;
    /**
     * The working set, replaced at each stage: listed or cached, then narrowed by unique id, then
     * by sequence number.
     */
    private Pop3MessageInfoCollection messages;
    /**
     * Bit 1 asks for each info's message to be loaded; the id and sequence-number constructors
     * keep the default of 1, so they always load.
     */
    private int options = 1;
    /**
     * Null means no filtering; otherwise the loaded set is narrowed to the infos that match this
     * query.
     */
    private MailQuery query = null;
    private boolean refreshFirst = false;
    /**
     * Line count passed to every Pop3TopCommand2; no shown code changes it from 1.
     */
    private int lineCount = 1;
    private java.lang.Iterable<String> uniqueIds = null;
    private java.lang.Iterable<Integer> sequenceNumbers = null;
    
    /**
     * The boolean or int marker only sets this overload apart: Iterable<String> and
     * Iterable<Integer> erase to the same type, so without it the constructors would clash.
     */
    public Pop3MessageFilter(IConnection connection, java.lang.Iterable<String> uniqueIds, boolean uniqueIdMarker)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.uniqueIds = uniqueIds;
    }
    
    public Pop3MessageFilter(EmailClient client, java.lang.Iterable<String> uniqueIds, boolean uniqueIdMarker)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.uniqueIds = uniqueIds;
    }
    
    public Pop3MessageFilter(IConnection connection, java.lang.Iterable<Integer> sequenceNumbers, int sequenceMarker)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.sequenceNumbers = sequenceNumbers;
    }
    
    public Pop3MessageFilter(EmailClient client, java.lang.Iterable<Integer> sequenceNumbers, int sequenceMarker)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.sequenceNumbers = sequenceNumbers;
    }
    
    public Pop3MessageFilter(IConnection connection, MailQuery query, boolean refreshFirst, int options)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.query = query;
        this.refreshFirst = refreshFirst;
        this.options = options;
    }
    
    public Pop3MessageFilter(EmailClient client, MailQuery query, boolean refreshFirst, int options)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.query = query;
        this.refreshFirst = refreshFirst;
        this.options = options;
    }
    
    @Override
    void executeCore()
    {
        // Kept in a field because the parallel loader and its release callback read it later.
        this.clientConnection = this.getConnection();
        if (this.refreshFirst)
        {
            // Runs first, ahead of the pipelining check, the cache lookup and the listing.
            final SmtpDefaultCommand resetCommand = new SmtpDefaultCommand(this);
            resetCommand.execute();
        }
        
        // The connection's state must be a Pop3ConnectionManager, or this cast throws
        // ClassCastException.
        final Pop3ConnectionManager manager = (Pop3ConnectionManager)this.clientConnection.getState();
        
        // getPipelining() returns a boxed Boolean; testing for null first keeps the unboxing on
        // the next line from throwing NullPointerException, and null counts as no pipelining.
        final boolean hasPipelining = manager.getPipelining() != null;
        if (hasPipelining && manager.getPipelining())
        {
            final UidlCommand uidlCommand = new UidlCommand(this);
            uidlCommand.execute();
        }
        else
        {
            // Without pipelining, selecting by unique id is refused before any listing is done;
            // selecting by sequence number still goes ahead.
            if (this.uniqueIds != null && hasItems(this.uniqueIds))
            {
                throw new AsposeNotSupportedException("Operation '{0}' is not supported",
                    ByteStrings.decode(new byte[] {}));
            }
        }
        
        // A collection cached under this connection's cache key saves the listing round trip.
        // Pop3ListParser runs only on a miss, and a null listing becomes an empty collection, so
        // the loops below need no null check.
        this.messages = UidlTable.getCached(this.clientConnection.getCacheKey());
        if (this.messages == null)
        {
            Pop3ListParser listParser = new Pop3ListParser(this);
            listParser.execute();
            Pop3MessageInfoCollection listed = listParser.getMessageInfos();
            this.messages = ((listed != null ? listed : new Pop3MessageInfoCollection()));
        }
        
        // Ids not found in the set are dropped without error, and the order follows uniqueIds.
        // Example: ids a, b and c, where only b is known, give a one-item set.
        if (this.uniqueIds != null && hasItems(this.uniqueIds))
        {
            Pop3MessageInfoCollection selected = new Pop3MessageInfoCollection();
            for(String uniqueId : this.uniqueIds)
            {
                final Pop3MessageInfo message = this.messages.getMessage(uniqueId);
                if (message != null)
                {
                    selected.addItem(message);
                }
            }
            this.messages = selected;
        }
        
        // Applied to the set already narrowed by id, so when both lists are given only infos named
        // in both are kept.
        if (this.sequenceNumbers != null && hasItems(this.sequenceNumbers))
        {
            Pop3MessageInfoCollection selected = new Pop3MessageInfoCollection();
            for(int sequenceNumber : this.sequenceNumbers)
            {
                final Pop3MessageInfo message = this.messages.getMessage(sequenceNumber);
                if (message != null)
                {
                    selected.addItem(message);
                }
            }
            this.messages = selected;
        }
        
        // Loading comes after the narrowing, so only the selected infos are fetched, and before
        // the query filter below.
        if ((this.options & 1) != 0)
        {
            // Mode 0 spreads the fetches over pooled connections, mode 1 runs every fetch through
            // this operation, and any other value throws.
            switch (getMultiConnectionMode())
            {
                case 0:
                    loadInfosInParallel();
                    break;
                case 1:
                    loadInfosSequentially();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(MultiConnectionMode.class, getMultiConnectionMode()));
            }
        }
        
        // The loaded set is the result unless a query replaces it below.
        setResult(this.messages);
        
        if (this.query != null)
        {
            // Each info is tested against the whole query; the filtered set replaces the result,
            // while messages keeps every loaded info.
            Pop3MessageInfoCollection filtered = new Pop3MessageInfoCollection();
            for(Pop3MessageInfo info : this.messages)
            {
                if (matches(info, query))
                {
                    filtered.addItem(info);
                }
            }
            setResult(filtered);
        }
    }
    
    // Spreads the messages over the given connections in round-robin order.
    private Dictionary<ImapConnectionBase, List<Pop3MessageInfo>> distribute(
        Pop3MessageInfoCollection infos,
        List<ImapConnectionBase> connections)
    {
        Dictionary dictionary = new Dictionary<>();
        // Starting at -1 lets the first increment pick connection 0. Example: five infos over two
        // connections go to 0, 1, 0, 1, 0, so connection 0 gets the first, third and fifth infos.
        int index = -1;
        
        for (Pop3MessageInfo info : infos)
        {
            index++;
            if (index >= connections.size())
            {
                index = 0;
            }
            
            ImapConnectionBase pooled = connections.get_Item(index);
            // A connection gets a list only when it receives its first info, so with more
            // connections than infos some connections have no entry.
            if (!dictionary.containsKey(pooled))
            {
                dictionary.addItem(pooled, new List());
            }
            
            ((List) dictionary.get_Item(pooled)).addItem(info);
        }
        
        return dictionary;
    }
    
    private void loadInfosInParallel()
    {
        // One pooled connection per message, capped by the state's getMaxRetries() value. Example:
        // 3 messages with a cap of 5 acquire 3 connections, and 10 messages acquire 5.
        final int count = messages.size() < clientConnection.getState().getMaxRetries() ?
            messages.size() :
            clientConnection.getState().getMaxRetries();
        
        final List connections = new List<>();
        try
        {
            for (int index = 0; index < count; index++)
            {
                // Each acquired connection joins the list at once, so the finally block releases
                // every connection acquired so far even when a later acquisition fails.
                connections.addItem(
                    TypeCast.cast(clientConnection.getState().acquireConnection(false, null), ImapConnectionBase.class));
            }
            
            Dictionary commands = new Dictionary<>();
            // Maps each sequence number back to its info, so each fetched message can be attached
            // to the right info after waiting.
            Dictionary infosBySequence = new Dictionary<>();
            for (Iterator iterator = distribute(messages, connections).iterator(); iterator.hasNext();)
            {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                final ImapConnectionBase pooled = (ImapConnectionBase) pair.getKey();
                for (Pop3MessageInfo info : (List<Pop3MessageInfo>) pair.getValue())
                {
                    int sequenceNumber = info.getSequenceNumber();
                    infosBySequence.addItem(Integer.valueOf(sequenceNumber), info);
                    Pop3TopCommand2 command =
                        new Pop3TopCommand2(pooled.getOwner(), sequenceNumber, lineCount);
                    // The child command runs on the pooled connection's owner but shares this
                    // operation's execution context.
                    command.setExecutionContext(getExecutionContext());
                    // Every command is started before any is awaited, so fetches on different
                    // connections overlap; the dictionary stores what beginExecute returns, which
                    // is read back below as the command.
                    commands.addItem(Integer.valueOf(sequenceNumber), command.beginExecute(null, null));
                }
            }
            
            // Waits for each command in turn and hands its message to the info recorded under the
            // same sequence number.
            for (KeyValuePair pair : (Iterable<KeyValuePair>) commands)
            {
                final Pop3TopCommand2 command = (Pop3TopCommand2) pair.getValue();
                command.waitForCompletion();
                
                ((Pop3MessageInfo) infosBySequence.get_Item(pair.getKey())).setMessage(command.getMessage());
            }
        }
        catch (RuntimeException e)
        {
            // Library exceptions pass through unchanged; any other runtime failure is wrapped in a
            // Pop3Exception that keeps the original as its cause.
            if (TypeCast.isInstance(e, AsposeException.class))
            {
                throw e;
            }
            else
            {
                throw new Pop3Exception("Operation failed.", e);
            }
        }
        finally
        {
            // Release runs on the thread pool, so this method does not wait for it. Each
            // connection is released on its own and its failure is ignored, so one failed release
            // does not stop the rest from being returned.
            ThreadPool.runSafely(new WaitCallback() {
                @Override
                public void invoke(Object state)
                {
                    for (ImapConnectionBase pooled : (List<ImapConnectionBase>) connections)
                    {
                        try
                        {
                            Pop3MessageFilter.this.clientConnection.getState().releaseConnections(new int[] { pooled.getId() });
                        }
                        catch (RuntimeException ignored)
                        {
                        }
                    }
                }
            });
        }
    }
    
    private void loadInfosSequentially()
    {
        // Every Pop3TopCommand2 runs on this operation itself and is begun before any is awaited;
        // keys are list positions, so each message is attached back to the info at the same
        // position in messages.
        Dictionary commands = new Dictionary<>();
        for (int index = 0; index < messages.size(); index++)
        {
            Pop3TopCommand2 command =
                new Pop3TopCommand2(this, messages.get_Item(index).getSequenceNumber(), lineCount);
            commands.addItem(Integer.valueOf(index), command.beginExecute(null, null));
        }
        
        for (KeyValuePair pair : (Iterable<KeyValuePair>) commands)
        {
            final Pop3TopCommand2 command = (Pop3TopCommand2) pair.getValue();
            command.waitForCompletion();
            
            messages.get_Item((Integer) pair.getKey())
                .setMessage(command.getMessage());
        }
    }
    
    /**
     * Serializes the query under a root element, reloads it as an XmlDocument and evaluates the
     * node chosen by the formatted XPath against the info.
     */
    final boolean matches(Pop3MessageInfo info, MailQuery mailQuery)
    {
        if (info == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        
        final String xpath = StringHelper.format(
            ByteStrings.decode(new byte[] {}),
            new Object[] { MailQueryXmlNames.ROOT_ELEMENT, MailQueryXmlNames.CONDITION_ELEMENT });
        final XmlDocument document = new XmlDocument();
        final MemoryStream stream = new MemoryStream();
        try
        {
            final XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(MailQueryXmlNames.ROOT_ELEMENT);
            mailQuery.writeXml(writer);
            writer.writeEndElement();
            // Flushing must come before the rewind, or output still buffered in the writer would
            // be missing from the stream.
            writer.flush();
            // The writer leaves the stream at its end; rewinding to 0 lets load read the XML from
            // the start.
            stream.seek(0L, 0);
            document.load(stream);
            writer.close();
        }
        finally
        {
            // The stream is disposed whether or not the load succeeded.
            if (stream != null)
            {
                stream.dispose();
            }
        }
        // If the XPath selects nothing, matchesNode receives null and throws.
        return matchesNode(info, document.selectSingleNode(xpath));
    }
    
    private boolean matchesNode(Pop3MessageInfo info, XmlNode node)
    {
        if (info == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        
        if (node == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        
        // Starts false, so a node with no attributes, with neither a logic nor a field attribute,
        // or with an unrecognized logic value does not match.
        boolean matched = false;
        
        if (node.getAttributes() != null)
        {
            if (node.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE) != null)
            {
                final String logic = node.getAttributes()
                    .getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE)
                    .getValue();
                
                switch (operators.getIndex(logic))
                {
                    case 0:
                    {
                        // every child has to match
                        Iterator iterator = node.getChildNodes().iterator();
                        // Stops at the first child that fails. A group with no children stays
                        // false, because the loop exits before any match is recorded.
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            matched = matchesNode(info, (XmlNode) iterator.next());
                        }
                        while (matched);
                        break;
                    }
                    case 1:
                    {
                        // one matching child is enough
                        Iterator iterator = node.getChildNodes().iterator();
                        // Stops at the first child that matches. Example: with children that give
                        // false and then true, the result is true after two checks; with no
                        // children it stays false.
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            matched = matchesNode(info, (XmlNode) iterator.next());
                        }
                        while (!matched);
                        break;
                    }
                    default:
                        break;
                }
            }
            else if (node.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                // A node with a field attribute is a single condition and is evaluated directly,
                // without looking at any children.
                matched = matchesCondition(info, node);
            }
        }
        
        return matched;
    }
    
    private boolean matchesCondition(Pop3MessageInfo info, XmlNode node)
    {
        if (info == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (node == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (node.getAttributes() != null)
        {
            // Starts true and is replaced by the parsed case attribute when one is present; the
            // one-slot array receives tryParse's output.
            boolean useDefaultComparison = true;
            if (node.getAttributes().getNamedItem(MailQueryXmlNames.CASE_ATTRIBUTE) != null)
            {
                final boolean[] parsed = new boolean[] { useDefaultComparison };
                BooleanFormatter.tryParse(node.getAttributes().getNamedItem(MailQueryXmlNames.CASE_ATTRIBUTE).getValue(), parsed);
                useDefaultComparison = parsed[0];
            }
            
            // The field, operator and value attributes are each required, and a missing one throws
            // rather than counting as no match.
            if (node.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
            }
            final String field = node.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE).getValue();
            
            if (node.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
            }
            final String operator = node.getAttributes().getNamedItem(MailQueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            
            if (node.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
            }
            final String value = node.getAttributes().getNamedItem(MailQueryXmlNames.VALUE_ATTRIBUTE).getValue();
            
            // An empty field or an empty operator falls through to return false rather than
            // throwing.
            if (!StringHelper.isNullOrEmpty(field) &&
                !StringHelper.isNullOrEmpty(operator))
            {
                // The field name is looked up in the same operators table as the operators; cases
                // 2 to 6 pick the info property to compare.
                switch (operators.getIndex(field))
                {
                    case 2:
                        // Address fields are compared through their toString() text.
                        return compareString(
                            info.getTo()
                                .toString(),
                            operator, value, useDefaultComparison);
                    case 3:
                        return compareString(
                            info.getCC()
                                .toString(),
                            operator, value, useDefaultComparison);
                    case 4:
                        return compareString(
                            info.getFrom()
                                .toString(),
                            operator, value, useDefaultComparison);
                    case 5:
                        return compareString(info.getSubject(), operator, value, useDefaultComparison);
                    case 6:
                        // a short value holds only a date, so the time part is dropped
                        DateTime messageDate;
                        // Example: a 10-character value is compared with the message date alone,
                        // while a 19-character value keeps the time of day.
                        if (value.length() < 12)
                        {
                            messageDate = info.getDateTime()
                                .getDate();
                        }
                        else
                        {
                            messageDate = info.getDateTime();
                        }
                        
                        // The value is parsed with the invariant culture, so its reading does not
                        // depend on the machine's locale; Clone passes copies to compareDate.
                        return compareDate(messageDate.Clone(), operator,
                            DateTime.parse(value, CodePageFactory.getInvariantCulture()).Clone());
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(
                            "Field '{0}' is not supported",
                            new Object[] { field }));
                }
            }
        }
        return false;
    }
    
    private boolean compareString(
        String text,
        String operator,
        String value,
        boolean useDefaultComparison)
    {
        // Cases 7 and 8 test only whether text is empty and ignore value; cases 9 to 12 treat a
        // null text as empty before searching or comparing.
        final int index = operators.getIndex(operator);
        
        switch (index)
        {
            case 7:
                return StringHelper.isNullOrEmpty(text);
            case 8:
                return !StringHelper.isNullOrEmpty(text);
            case 9:
                // True when value is found in text; useDefaultComparison chooses which flags
                // govern how the characters are compared.
                return useDefaultComparison ?
                    StringHelper.indexOf(text == null ? "" : text, value,
                        EncodingHelper.getDefaultFlags()) != -1 :
                    StringHelper.indexOf(text == null ? "" : text, value,
                        (short) 4) != -1;
            // The negation of case 9: true only when value is not found.
            case 10:
                return useDefaultComparison ?
                    StringHelper.indexOf(text == null ? "" : text, value,
                        EncodingHelper.getDefaultFlags()) == -1 :
                    StringHelper.indexOf(text == null ? "" : text, value,
                        (short) 4) == -1;
            // Equality uses EncodingHelper.getDefaultFlags() or, when useDefaultComparison is
            // false, StringHelper.equalsExact; case 12 below is its negation.
            case 11:
                return useDefaultComparison ?
                    StringHelper.areEqual(text == null ? "" : text, value,
                        EncodingHelper.getDefaultFlags()) :
                    StringHelper.equalsExact(text == null ? "" : text, value);
            case 12:
                return useDefaultComparison ?
                    !StringHelper.areEqual(text == null ? "" : text, value,
                        EncodingHelper.getDefaultFlags()) :
                    !StringHelper.equalsExact(text == null ? "" : text, value);
            default:
                throw new AsposeNotSupportedException(
                    StringHelper.format("Operator '{0}' is not supported",
                    new Object[] { operator }));
        }
    }
    
    private boolean compareDate(
        DateTime messageDate, String operator, DateTime value)
    {
        // A null or empty operator throws here instead of reaching the unsupported-operator
        // default.
        if (StringHelper.isNullOrEmpty(operator))
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        // The case numbers match the positions of "=", "!=", "<", ">=", ">" and "<=" in the
        // operators table, with messageDate on the left. Example: a messageDate earlier than value
        // makes case 13 true and case 14 false.
        switch (operators.getIndex(operator))
        {
            case 11:
            return DateTime.op_Equality(messageDate, value);
            case 12:
            return DateTime.op_Inequality(messageDate, value);
            case 13:
            return DateTime.op_LessThan(messageDate, value);
            case 14:
            return DateTime.op_GreaterThanOrEqual(messageDate, value);
            case 15:
            return DateTime.op_GreaterThan(messageDate, value);
            case 16:
            return DateTime.op_LessThanOrEqual(messageDate, value);
            default:
            throw new AsposeNotSupportedException(StringHelper.format(
                "Operator '{0}' is not supported",
                new Object[] { operator }));
        }
    }

    // how the infos are loaded: MultiConnectionMode.Enable (in parallel) or Disable, as the client says
    private int getMultiConnectionMode()
    {
        return getPoolBase().getUseMultiConnection();
    }
    
    /**
     * One lookup table shared by logic values, field names and operators; each switch in this
     * class works on the index getIndex returns from it.
     */
    private static final ExtensionTable operators =
        new ExtensionTable(ByteStrings.decode(new byte[] {}), "",
        "", "", ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}), "=",
        "!=", "<", ">=", ">", "<=");
}
