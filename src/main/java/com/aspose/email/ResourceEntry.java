/*
 * Request with method code 4 that addresses any resource by a required reference. Its result is
 * the reference's id, set at construction rather than taken from a response. For kinds 8 and 9 the
 * path is null and the kind fixes the resource type. Other kinds use a path of prefix and id, and
 * fall back to the base class when the reference type is 0.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

class ResourceEntry extends TypedGraphRequest<Object>
{
    private final ItemReference uri;
    
    public ResourceEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        if ("".equals(StringHelper.trim(resourceId)))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {}));
        }
        
        this.uri = ItemReference.parse(uri);
        // The result is set before any call, so the id is available even though this class defines
        // no handleResponse.
        setResult(this.uri.getId());
    }
    
    @Override
    protected int getMethodCode()
    {
        return 4;
    }
    
    @Override
    public String getSuffix()
    {
        TextBuilder sb = new TextBuilder();
        switch (uri.getKind())
        {
            // kinds 8 and 9 have no path; their id serves as the resource id
            case 8:
            case 9:
                return null;
            
            default:
            {
                // Example: prefix "me/items" and id "A1" give "me/items/A1". A prefix already
                // ending in a slash gets no extra slash, and a blank prefix gives the id alone.
                String resourceId = (uri.getPrefix() != null ? uri.getPrefix() : "");
                if (!"".equals(StringHelper.trim(resourceId)))
                {
                    sb.append(uri.getPrefix());
                    if (!StringHelper.endsWith(uri.getPrefix(), "/"))
                    {
                        sb.append("/");
                    }
                }
                
                sb.append(uri.getId());
                return sb.toString();
            }
        }
    }
    
    @Override
    public int getResourceType()
    {
        switch (uri.getKind())
        {
            case 8:
                return 1;
            case 9:
                return 2;
            
            default:
                return uri.getType() == 0 ? super.getResourceType() : uri.getType();
        }
    }
    
    @Override
    public String getResourceId2()
    {
        switch (uri.getKind())
        {
            case 8:
            case 9:
                return uri.getId();
            default:
                return uri.getType() == 0 ? super.getResourceId2() : uri.getResourceId();
        }
    }
}
