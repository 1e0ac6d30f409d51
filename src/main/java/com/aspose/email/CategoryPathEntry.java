/*
 * Request that reads one category, addressed by a parsed reference, at the category path followed
 * by a slash and the reference's id. The response becomes an OutlookCategory with an uppercased
 * color and an id that encodes a kind-4 reference built from a string in the response.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class CategoryPathEntry extends TypedGraphRequest<OutlookCategory>
{
    private ItemReference uri;
    
    public CategoryPathEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        return StringHelper.concat(new String [] { OutlookCategory.CATEGORY_PATH, "/", uri.getId() });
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
        PropertyBag entry = new PropertyBag(content);
        // When the parsed reference is null or has type 0, the new reference gets type 0 and a
        // null resource id, not the base class values that getResourceType would return.
        ItemReference oRef = new ItemReference(4, entry.getString(""), null, OutlookCategory
            .CATEGORY_PATH, uri == null ? 0 : uri.getType(), uri != null && uri.getType() != 0 ? uri.getResourceId() : null);
        OutlookCategory category = new OutlookCategory(entry.getString(ResourceStringDecoder.decode(new byte[] { })), -1);
        category.setColor(entry.getString(ResourceStringDecoder.decode(new byte[] { })).toUpperCase());
        category.setId(ItemReference.encode(oRef));
        
        setResult(category);
    }
}
