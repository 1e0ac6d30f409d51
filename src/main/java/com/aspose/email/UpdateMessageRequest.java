/*
 * Updates a message with method code 2 at the path formed from its reference's parent and item
 * keys. The body is the message converted by GraphMessageInfo.toGraphNode, minus one property. The
 * reply is turned back into MAPI properties, stamped with a new encoded reference under OBJECT_URI
 * and copied into a fresh MapiMessage that becomes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;

class UpdateMessageRequest extends TypedGraphRequest<MapiMessage> {
    private final ItemReference itemRef;
    private final MapiMessage message;

    public UpdateMessageRequest(DefaultGraphClient godClient, MapiMessage message) {
        super(godClient);
        this.message = message;
        this.itemRef = ItemReference.fromString(message.getItemId());
    }

    @Override
    public String getPath() {
        String itemKey = itemRef.getItemKey();
        itemKey = itemKey == null ? "" : itemKey;
        // Unlike the list path, no suffix is added here; a blank item key leaves just the parent
        // key.
        return new TextBuilder().append(itemRef.getParentKey())
                .append(StringHelper.trim(itemKey).length() == 0 ? "" : StringHelper.concat(new String[]{"/", itemRef.getItemKey()}))
                .toString();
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
        PropertyBag node = GraphMessageInfo.toGraphNode(message);
        // The property is removed only when present, so a message without it is sent unchanged.
        if (node.contains(ByteStrings.decode(new byte[0]))) {
            node.remove(ByteStrings.decode(new byte[0]));
        }
        return node.toString();
    }

    @Override
    protected void handleResponse(String data) {
        PropertyBag pb = new PropertyBag(data);
        MapiPropertyCollection properties = GraphMessageInfo.toMapiProperties(pb);
        // Kind, version and change key come from the request's reference, and the item and sub
        // keys come from the reply. The parent key is getPath(), which is the full item path, not
        // the original parent key.
        ItemReference itemRef = new ItemReference(this.itemRef.getKind(), pb.getString(""), pb.getString(ByteStrings.decode(new byte[0])), getPath(), this.itemRef.getVersion(), this.itemRef.getChangeKey());
        properties.setProperty(KnownPropertyList.OBJECT_URI, itemRef.encodeKey());
        // The result is a new message holding only what the reply returned, with each converted
        // property copied by descriptor and data.
        setResult(new MapiMessage());

        for (KeyValuePair item : properties) {
            getResult().setProperty(((MapiProperty) item.getValue()).getDescriptor(), ((MapiProperty) item.getValue()).getData());
        }
    }

}
