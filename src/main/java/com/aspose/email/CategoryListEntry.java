/*
 * Request that reads all categories under the category path and returns them as a list of
 * OutlookCategory. handleResponse stores an empty list first, so a response without the category
 * list still yields an empty, non-null result. Each entry then becomes a category with an
 * uppercased color and an id encoded from a kind-4 reference.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.generic.List;

class CategoryListEntry extends TypedGraphRequest<List<OutlookCategory>>
{
    public CategoryListEntry(DefaultGraphClient client)
    {
        super(client);
    }
    
    @Override
    public String getSuffix()
    {
        return OutlookCategory.CATEGORY_PATH;
    }
    
    @Override
    protected void handleResponse(String content)
    {
        setResult(new List<OutlookCategory>());
        
        PropertyBag response = new PropertyBag(content);
        
        ValueList categories = response.getList(ResourceStringDecoder.decode(new byte[] { }));
        
        if (categories != null)
        {
            for (PropertyBag entry : (Iterable<PropertyBag>) (Iterable) categories)
            {
                // Unlike the single-category requests, this reference takes this request's own
                // resource type and id, which come from the base class because this class does not
                // override them.
                ItemReference oRef = new ItemReference(4, entry.getString(""), null, OutlookCategory
                    .CATEGORY_PATH, getResourceType(), getResourceId2());
                
                OutlookCategory item2 = new OutlookCategory(entry.getString(ResourceStringDecoder.decode(new byte[] { })), -1);
                item2.setColor(entry.getString(ResourceStringDecoder.decode(new byte[] { })).toUpperCase());
                item2.setId(ItemReference.encode(oRef));
                getResult().addItem(item2);
            }
        }
    }
}
