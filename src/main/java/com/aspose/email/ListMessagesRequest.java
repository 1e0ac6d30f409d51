/*
 * Lists the messages in one folder. The folder id is parsed into an ItemReference, and getPath
 * turns its parent and item keys into the request path. handleResponse passes the returned data to
 * GraphMessageInfoCollection together with that reference and the folder path. A reference with a
 * nonzero version overrides the resource type and id the base request would otherwise report.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class ListMessagesRequest extends TypedGraphRequest<GraphMessageInfoCollection> {
    private final ItemReference itemRef;
    private static final String[] EMPTY_PARTS = new String[0];
    private static final String SEPARATOR = StringHelper.join(",", EMPTY_PARTS);

    public ListMessagesRequest(DefaultGraphClient godClient, String itemId) {
        super(godClient);

        String id = itemId == null ? "" : itemId;

        if ("".equals(StringHelper.trim(id))) {
            // A null or blank id falls back to the known Inbox folder, which is then parsed like
            // any other id.
            itemId = GraphKnownFolders.Inbox;
        }

        itemRef = ItemReference.fromString(itemId);
    }

    @Override
    public String getPath() {
        String itemKey = itemRef.getItemKey();
        itemKey = itemKey == null ? "" : itemKey;
        // The path is the parent key, then "/" and the item key when the item key is not blank,
        // then a fixed suffix and SEPARATOR.
        return new TextBuilder().append(itemRef.getParentKey())
                .append(StringHelper.trim(itemKey).length() == 0 ? "" : StringHelper.concat(new String[]{"/", itemRef.getItemKey()}))
                .append(ByteStrings.decode(new byte[0]))
                .append(SEPARATOR)
                .toString();
    }

    @Override
    public int getResourceType() {
        // Only a reference with a nonzero version supplies its own value; otherwise the inherited
        // one is used.
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getChangeKey() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String data) {
        String itemKey = itemRef.getItemKey();
        itemKey = itemKey == null ? "" : itemKey;
        // Rebuilds the same path as getPath but without SEPARATOR. The two must stay in step so
        // the listed messages get the folder path as their parent key.
        String parentKey = new TextBuilder().append(itemRef.getParentKey()).append(StringHelper.trim(itemKey).length() == 0 ? "" : StringHelper.concat(new String[]{"/", itemRef.getItemKey()})).append(ByteStrings.decode(new byte[0])).toString();
        setResult(GraphMessageInfoCollection.fromResponse(new PropertyBag(data), itemRef, parentKey));
    }
}
