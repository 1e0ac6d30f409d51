/*
 * Request that fetches one message, named by a parsed reference that defaults to
 * GraphKnownFolders.Inbox, and returns it as a MapiMessage. handleResponse picks the parser by the
 * first character. Content starting with a brace is read as a property entry and copied into a new
 * message property by property. Any other content is written to a memory stream, loaded by
 * MailMessage and converted in Unicode format. In both cases the result's OBJECT_URI holds a
 * serialized reference that keeps the request's kind, prefix, type and resource id.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class MessageContentEntry extends TypedGraphRequest<MapiMessage>
{
    private final ItemReference uri;
    
    public MessageContentEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        if ("".equals(StringHelper.trim(resourceId)))
        {
            uri = GraphKnownFolders.Inbox;
        }
        
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        String resourceId = (uri.getId() != null ? uri.getId() : "");
        String folder = (uri.getPrefix() != null ? uri.getPrefix() : "");
        
        // The folder is trimmed only when the separator is found after the first character. Index
        // 0 or -1 leaves it whole, while a match at index 3 keeps the text from index 4 on.
        int i = folder.indexOf(ResourceStringDecoder.decode(new byte[] {}));
        if (i > 0)
        {
            folder = folder.substring(i + 1);
        }
        
        // The slash and id are appended only for a non-blank id, so a reference with no id yields
        // the folder plus the decoded tail.
        return new TextBuilder()
            .append(folder)
            .append(StringHelper.trim(resourceId).length() == 0 ? "" : StringHelper.concat(new String [] { "/", uri.getId() }))
            .append(ResourceStringDecoder.decode(new byte[] {}))
            .toString();
    }
    
    @Override
    public int getResourceType()
    {
        return uri != null && uri.getType() != 0 ? uri.getType() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2()
    {
        return uri != null && uri.getType() != 0 ? uri.getResourceId() : super.getResourceId2();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        if (content.startsWith("{")) //Message info entry
        {
            PropertyBag entry = new PropertyBag(content);
            MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(entry);
            
            // In this branch the id and the second value come from the parsed entry, not from the
            // request reference.
            ItemReference oRef = new ItemReference(uri.getKind(),
                entry.getString(""),
                entry.getString(ResourceStringDecoder.decode(new byte[] { })),
                uri.getPrefix(),
                uri.getType(),
                uri.getResourceId());
            
            props.setProperty(KnownPropertyList.OBJECT_URI, oRef.serialize());
            
            setResult(new MapiMessage());
            for (KeyValuePair item : props)
            {
                getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
            }
        }
        else
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                StreamWriter writer = new StreamWriter(stream);
                writer.write(content);
                writer.flush();
                // Rewinding to 0 after the flush lets the loader read the written text from its
                // start, not from the end where writing left off.
                stream.setPosition(0L);
                
                MapiMessage msg = MapiMessage.fromMailMessage(MailMessage.loadFromStreamInternal(stream), MapiConversionOptions.getUnicodeFormat());
                ItemReference oRef = new ItemReference(uri.getKind(),
                    uri.getId(),
                    null,
                    uri.getPrefix(),
                    uri.getType(),
                    uri.getResourceId());
                
                msg.setProperty(KnownPropertyList.OBJECT_URI, oRef.serialize());
                setResult(msg);
            }
            finally
            {
                // The stream is disposed even when loading or conversion throws.
                stream.dispose();
            }
        }
    }
}
