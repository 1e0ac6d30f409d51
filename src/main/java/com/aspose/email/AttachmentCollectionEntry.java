/*
 * Request that reads the attachment list of the item named by a parsed ItemReference. getSuffix
 * builds the path from the reference's prefix, a slash, its id and a decoded tail. handleResponse
 * parses the content into a PropertyBag, takes one list from it, and passes that list, the
 * reference and the same suffix to EntryWriter2.convertAttachments to build the result.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class AttachmentCollectionEntry extends TypedGraphRequest<MapiAttachmentCollection>
{
    private final ItemReference uri;
    
    public AttachmentCollectionEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId(), ResourceStringDecoder.decode(new byte[] {}) });
    }
    
    @Override
    public int getResourceType()
    {
        // A reference type of 0 counts as unset, so the base class value is used; any other type
        // wins, and getResourceId2 applies the same test.
        return uri != null && uri.getType() != 0 ? uri.getType() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2()
    {
        return uri != null && uri.getType() != 0 ? uri.getResourceId() : super.getResourceId2();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        setResult(EntryWriter2.convertAttachments(
            new PropertyBag(content).getList(ResourceStringDecoder.decode(new byte[] {})), uri, getSuffix()));
    }
}
