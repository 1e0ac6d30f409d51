/*
 * Sends an existing draft by formatting the item key of its parsed reference into the request
 * path, using method code 1 and a body of a single space. A reference with a nonzero version
 * supplies the resource type and id; otherwise the base values are used.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class SendDraftRequest extends TypedGraphRequest<MapiMessage> {
    private final ItemReference itemRef;

    public SendDraftRequest(DefaultGraphClient godClient, String itemId) {
        super(godClient);
        this.itemRef = ItemReference.fromString(itemId);
    }

    @Override
    public String getPath() {
        return StringHelper.format(ByteStrings.decode(new byte[0]), new Object[]{itemRef.getItemKey()});
    }

    @Override
    protected int getMethodCode() {
        return 1;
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
        // The draft is identified by the path alone, so the body carries no message content.
        return " ";
    }
}
