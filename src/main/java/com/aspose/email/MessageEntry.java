/*
 * Request that sends a MapiMessage, serialized by GraphMessageInfo.messageToString, with method
 * code 1 to a reference that defaults to GraphKnownFolders.Inbox when blank. The reply is parsed
 * into MAPI properties and tagged with an OBJECT_URI reference. These are copied into a new
 * MapiMessage, which becomes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MessageEntry extends TypedGraphRequest<MapiMessage>
{
    private final ItemReference uri;
    private final MapiMessage message;
    
    public MessageEntry(DefaultGraphClient client, String uri, MapiMessage message)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        this.uri = ItemReference.parse(StringHelper.trim(resourceId).length() == 0 ? GraphKnownFolders.Inbox : uri);
        this.message = message;
    }
    
    @Override
    public String getSuffix()
    {
        String resourceId = (uri.getId() != null ? uri.getId() : "");
        // Unlike MessageContentEntry, the prefix is used whole here, without trimming at a
        // separator.
        return new TextBuilder()
            .append(uri.getPrefix())
            .append(StringHelper.trim(resourceId).length() == 0 ? "" : StringHelper.concat(new String [] { "/", uri.getId() }))
            .append(ResourceStringDecoder.decode(new byte[] {})).toString();
    }
    
    @Override
    protected int getMethodCode()
    {
        return 1;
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
    protected String getRequestBody()
    {
        return GraphMessageInfo.messageToString(message);
    }
    
    @Override
    protected void handleResponse(String content)
    {
        PropertyBag entry = new PropertyBag(content);
        MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(entry);
        
        // The new reference takes the full suffix as its prefix instead of the original prefix,
        // and takes its id and second value from the reply.
        ItemReference oRef = new ItemReference(uri.getKind(),
            entry.getString(""),
            entry.getString(ResourceStringDecoder.decode(new byte[] { })),
            getSuffix(),
            uri.getType(),
            uri.getResourceId());
        props.setProperty(KnownPropertyList.OBJECT_URI, oRef.serialize());
        
        setResult(new MapiMessage());
        for (KeyValuePair item : props)
        {
            // Each property's descriptor and raw data are copied one by one into the fresh
            // message.
            getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
        }
    }
}
