/*
 * Request that creates a folder carrying a display name under a parent folder reference, with
 * method code 1, and turns the reply into a GraphFolderInfo. A null or blank parent defaults to
 * GraphKnownFolders.MailFolders. The path is the prefix alone when the reference has no id, and
 * otherwise the prefix, a slash, the id and a decoded tail.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class GraphFolderEntry extends TypedGraphRequest<GraphFolderInfo>
{
    private final ItemReference uri;
    private final String displayName;
    
    public GraphFolderEntry(DefaultGraphClient client, String uri, String displayName)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        if ("".equals(StringHelper.trim(resourceId)))
        {
            uri = GraphKnownFolders.MailFolders;
        }
        
        this.uri = ItemReference.parse(uri);
        this.displayName = displayName;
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
        // The folder starts from an empty MapiPropertyCollection and gets its display name before
        // it is serialized.
        GraphFolderInfo folderInfo = new GraphFolderInfo(new MapiPropertyCollection());
        folderInfo.setDisplayName(displayName);
        return folderInfo.serialize();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        // The reply is keyed by the reference's prefix, not by getSuffix, so the id and tail in
        // the request path are not passed on.
        setResult(GraphFolderInfo.create(new PropertyBag(content), uri, uri.getPrefix()));
    }
}
