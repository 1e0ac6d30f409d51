/*
 * Sends a new message to a fixed path with method code 1. getRequestBody wraps the message,
 * converted by GraphMessageInfo.toGraphNode, in one node together with the includeAll flag. The
 * message's item id is parsed only to pick the resource type and id.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;

class SendMessageRequest extends TypedGraphRequest<MapiMessage> {
    private final ItemReference itemRef;
    private final MapiMessage message;
    private final boolean includeAll;

    public SendMessageRequest(DefaultGraphClient godClient, MapiMessage message, boolean includeAll) {
        super(godClient);
        this.includeAll = includeAll;
        this.message = message;
        // A null or blank item id makes fromString return null, which is why the overrides check
        // itemRef before using it.
        this.itemRef = ItemReference.fromString(message.getItemId());
    }

    @Override
    public String getPath() {
        return ByteStrings.decode(new byte[0]);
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
        PropertyBag msg = GraphMessageInfo.toGraphNode(message);
        PropertyBag node = new PropertyBag();
        // The converted message and the flag sit under two separate keys of one outer node.
        node.setNode(ByteStrings.decode(new byte[0]), msg);
        node.setBoolean(ByteStrings.decode(new byte[0]), includeAll);
        return node.toString();
    }
}
