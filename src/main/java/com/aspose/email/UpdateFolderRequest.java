package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class UpdateFolderRequest extends TypedGraphRequest<GraphFolderInfo> {
    private final ItemReference itemRef;
    private final GraphFolderInfo folderInfo;

    public UpdateFolderRequest(DefaultGraphClient godClient, GraphFolderInfo folder) {
        super(godClient);
        this.itemRef = ItemReference.fromString(folder.getItemId());
        this.folderInfo = folder;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{itemRef.getParentKey(), "/", itemRef.getItemKey()});
    }

    @Override
    protected int getOperationKind() {
        return 2;
    }

    @Override
    public int getDefaultVersion() {
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getVersion() : super.getDefaultVersion();
    }

    @Override
    public String getDefaultChangeKey() {
        return (itemRef != null && itemRef.getVersion() != 0) ? itemRef.getChangeKey() : super.getDefaultChangeKey();
    }

    @Override
    protected String getBody() {
        return folderInfo.toJson();
    }

    @Override
    protected void parseResponse(String data) {
        setResult(GraphFolderInfo.fromResponse(new PropertyBag(data), itemRef, itemRef.getParentKey()));
    }
}
