/*
 * Attaches a retrieved message to each entry of a POP3 message list. The constructors fill a
 * Pop3MessageInfoCollection, either making one entry per sequence number or taking supplied infos.
 * execute then fills in unique IDs when an active connection exists, starts one TOP command per
 * entry, waits for them all, attaches each returned message, and publishes the collection as the
 * result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3MessageLoader extends Pop3Operation
{
    private Pop3MessageInfoCollection messages;
    
    /**
     * Entries made here have only a sequence number; their message stays null until execute runs.
     * A null iterable gives an empty list.
     */
    public Pop3MessageLoader(IConnection connection, Iterable<Integer> messages, boolean includeHeader)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        
        this.messages = new Pop3MessageInfoCollection();
        if(messages != null)
        {
            for(int seqNum : messages)
            {
                Pop3MessageInfo info = new Pop3MessageInfo(seqNum, null);
                this.messages.addItem(info);
            }
        }
    }
    
    public Pop3MessageLoader(EmailClient client, Iterable<Integer> messages, boolean includeHeader)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        
        this.messages = new Pop3MessageInfoCollection();
        if(messages != null)
        {
            for(int seqNum : messages)
            {
                Pop3MessageInfo info = new Pop3MessageInfo(seqNum, null);
                this.messages.addItem(info);
            }
        }
    }
    
    /**
     * The int parameter is not read. It keeps this overload distinct from the Iterable<Integer>
     * one, whose parameter erases to the same type.
     */
    public Pop3MessageLoader(IConnection connection, Iterable<Pop3MessageInfo> messages, int dummyParam)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.messages = new Pop3MessageInfoCollection();
        if(messages != null)
        {
            for(Pop3MessageInfo info : messages)
            {
                this.messages.addItem(info);
            }
        }
    }
    
    public Pop3MessageLoader(EmailClient client, Iterable<Pop3MessageInfo> messages, int dummyParam)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.messages = new Pop3MessageInfoCollection();
        if(messages != null)
        {
            for(Pop3MessageInfo info : messages)
            {
                this.messages.addItem(info);
            }
        }
    }
    
    private final int batchSize = 1;
    
    
    @Override
    void execute()
    {
        // Nothing to load, so the empty collection is returned without touching the connection.
        if(messages.size() == 0) 
        {
            setResult(messages);
            return;
        }
        
        Pop3Connection session = getSession();
        if(session.getActiveConnection() == null) 
        {
            new UidlCommand(this).run();
        }
        
        if (session.getActiveConnection() != null) 
        {
            for(Pop3MessageInfo info : messages)
            {
                info.setUniqueId(session.getActiveConnection().getUniqueId(info.getSequenceNumber()));
            }
        }
        
        // Every TOP command is begun before any is awaited. The map keys are collection indexes,
        // so each ended command's message goes back to the entry it was started for.
        Dictionary tempInfoList = new Dictionary();
        for(int i = 0; i < messages.size(); i++ )
        {
            Pop3TopCommand2 topCommand = new Pop3TopCommand2(this, messages.get_Item(i).getSequenceNumber(), 1);
            tempInfoList.addItem(i, topCommand.beginExecute(null, null));    
        }
        
        for ( KeyValuePair pair : (Iterable<KeyValuePair>) tempInfoList ) 
        {
            Pop3TopCommand2 flt2 = (Pop3TopCommand2) pair.getValue();
            flt2.endExecute();
            messages.get_Item((Integer) pair.getKey()).setMessage(flt2.getMessage());
        }

        setResult(messages);
    }

}
