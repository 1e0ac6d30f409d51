/*
 * Request that lists the folders under a parsed folder reference and returns a
 * GraphFolderInfoCollection built from the response, the reference and the suffix. A null or blank
 * argument defaults to GraphKnownFolders.MailFolders. A reference without an id addresses its
 * prefix alone; one with an id appends a slash, the id and a decoded tail.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class GraphFolderCollectionEntry extends TypedGraphRequest<GraphFolderInfoCollection>
{
    private final ItemReference uri;
    
    public GraphFolderCollectionEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        // Example: null and "  " both trim to an empty string, so MailFolders is parsed instead.
        if ("".equals(StringHelper.trim(resourceId)))
        {
            uri = GraphKnownFolders.MailFolders;
        }
        
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        String resourceId = (uri.getId() != null ? uri.getId() : "");
        if (StringHelper.trim(resourceId).length() == 0)
        {
            return uri.getPrefix();
        }
        else
        {
            return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId(), ResourceStringDecoder.decode(new byte[] {}) });
        }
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
        String folder = getSuffix();
        setResult(GraphFolderInfoCollection.fromResponse(new PropertyBag(content), uri, folder));
    }
}
