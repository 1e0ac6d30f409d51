/*
 * Updates a category's name and colour. The category id is parsed into an ItemReference whose item
 * key forms the path under OutlookCategory.defaultName, and the body holds the display name and
 * lower-cased colour. handleResponse builds a new OutlookCategory from the reply, upper-cases the
 * colour again and gives the category a fresh encoded id of kind 4.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class UpdateCategoryRequest extends TypedGraphRequest<OutlookCategory> {
    private OutlookCategory category;
    private final ItemReference itemRef;

    public UpdateCategoryRequest(DefaultGraphClient godClient, OutlookCategory category) {
        super(godClient);
        this.category = category;
        this.itemRef = ItemReference.fromString(category.getId());
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{OutlookCategory.defaultName, "/", itemRef.getItemKey()});
    }

    @Override
    protected int getMethodCode() {
        return 2;
    }

    @Override
    public int getResourceType() {
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getChangeKey() : super.getResourceId2();
    }

    @Override
    protected String getRequestBody() {
        PropertyBag node = new PropertyBag();
        node.setString(ByteStrings.decode(new byte[0]), category.getDisplayName());
        // The colour is sent lower-case; handleResponse upper-cases the returned value.
        node.setString(ByteStrings.decode(new byte[0]), category.getColor().toLowerCase());
        return node.toString();
    }

    @Override
    protected void handleResponse(String data) {
        PropertyBag pb = new PropertyBag(data);
        // The version and change key are carried over from the request's reference only when its
        // version is nonzero; otherwise they are 0 and null, so the new id holds no change key.
        ItemReference itemRef = new ItemReference(4, pb.getString(""), null, OutlookCategory.defaultName, this.itemRef == null ? 0 : this.itemRef.getVersion(), this.itemRef != null && this.itemRef.getVersion() != 0 ? this.itemRef.getChangeKey() : null);
        OutlookCategory category = new OutlookCategory(pb.getString(ByteStrings.decode(new byte[0])), -1);
        category.setColor(pb.getString(ByteStrings.decode(new byte[0])).toUpperCase());
        category.setId(ItemReference.toEncodedString(itemRef));
        setResult(category);
    }
}
