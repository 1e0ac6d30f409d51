/*
 * Moves a message using CopyMessageRequest's setup with copyAttachments set to true, and a path
 * built from the destination reference's parent key and item key plus a fixed suffix.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class MoveMessageRequest extends CopyMessageRequest {
    public MoveMessageRequest(DefaultGraphClient godClient, String itemId, String destinationId) {
        super(godClient, itemId, destinationId);
        copyAttachments = true;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{destination.getParentKey(), "/", destination.getItemKey(), ByteStrings.decode(new byte[0])});
    }
}
