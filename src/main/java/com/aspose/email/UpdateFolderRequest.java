/*
 * Updates a folder with method code 2. The folder's item id is parsed into an ItemReference whose
 * parent and item keys form the path, and the body is the folder's own JSON. The reply becomes a
 * GraphFolderInfo tied to the same reference and parent key.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class UpdateFolderRequest extends TypedGraphRequest<GraphFolderInfo> {
    private final ItemReference itemRef;
    private final GraphFolderInfo folderInfo;

    public UpdateFolderRequest(DefaultGraphClient godClient, GraphFolderInfo folder) {
        super(godClient);
        // getPath and handleResponse use this reference without a null check, so the folder needs
        // a non-blank item id.
        this.itemRef = ItemReference.fromString(folder.getItemId());
        this.folderInfo = folder;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{itemRef.getParentKey(), "/", itemRef.getItemKey()});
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
        return folderInfo.toJson();
    }

    @Override
    protected void handleResponse(String data) {
        // The request's reference and its parent key are passed on rather than rebuilt from the
        // reply.
        setResult(GraphFolderInfo.fromResponse(new PropertyBag(data), itemRef, itemRef.getParentKey()));
    }
}
