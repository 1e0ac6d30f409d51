/*
 * Request that reads one folder, named by a required reference, into a GraphFolderInfo. The
 * constructor rejects a null or blank argument with AsposeArgumentException and adds one decoded
 * error string to ignoredErrors. The path is the prefix alone when the reference has no id, and
 * otherwise the prefix, a slash and the id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class GraphFolderInfoEntry extends TypedGraphRequest<GraphFolderInfo>
{
    private final ItemReference uri;
    
    public GraphFolderInfoEntry(DefaultGraphClient client, String folder)
    {
        super(client);
        
        String resourceId = (folder != null ? folder : "");
        if ("".equals(StringHelper.trim(resourceId)))
        {
            // Example: both null and "" trim to empty and throw before any parsing happens.
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {}));
        }
        
        this.uri = ItemReference.parse(folder);
        ignoredErrors.addItem(ResourceStringDecoder.decode(new byte[] {}));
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
            return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId() });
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
        // As in GraphFolderEntry, the folder info is keyed by the prefix, not by the full suffix.
        setResult(GraphFolderInfo.create(new PropertyBag(content), uri, uri.getPrefix()));
    }
}
