/*
 * Request that sends an OutlookCategory's display name and color to the category path with method
 * code 1, and builds a new OutlookCategory from the reply. The new category's id encodes a kind-4
 * ItemReference that holds a string read from the reply. It also holds the original reference's
 * type and resource id when that type is nonzero.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;

class CategoryEntry extends TypedGraphRequest<OutlookCategory>
{
    private OutlookCategory category;
    private final ItemReference uri;
    
    public CategoryEntry(DefaultGraphClient client, OutlookCategory category)
    {
        super(client);
        this.category = category;
        
        // The category's own id is parsed so that a reference with a nonzero type can redirect
        // getResourceType and getResourceId2.
        this.uri = ItemReference.parse(category.getId());
    }
    
    @Override
    public String getSuffix()
    {
        return OutlookCategory.CATEGORY_PATH;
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
        PropertyBag body = new PropertyBag();
        body.put(ResourceStringDecoder.decode(new byte[] { }), category.getDisplayName());
        // Color is sent lowercased and read back uppercased in handleResponse, so the category's
        // color must be non-null here.
        body.put(ResourceStringDecoder.decode(new byte[] { }), category.getColor().toLowerCase());
        return body.toString();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        PropertyBag entry = new PropertyBag(content);
        ItemReference oRef = new ItemReference(4, entry.getString(""), null, OutlookCategory
            .CATEGORY_PATH, uri == null ? 0 : uri.getType(), uri != null && uri.getType() != 0 ? uri.getResourceId() : null);
        OutlookCategory category = new OutlookCategory(entry.getString(ResourceStringDecoder.decode(new byte[] { })), -1);
        category.setColor(entry.getString(ResourceStringDecoder.decode(new byte[] { })).toUpperCase());
        category.setId(ItemReference.encode(oRef));
        setResult(category);
    }
}
