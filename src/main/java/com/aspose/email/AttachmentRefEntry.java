/*
 * Request that reads a single attachment addressed by a parsed reference, whose path is the
 * prefix, a slash and the id with no further segment. handleResponse turns the returned content
 * into a MapiAttachment through EntryWriter2.readAttachment.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class AttachmentRefEntry extends TypedGraphRequest<MapiAttachment>
{
    private final ItemReference uri;
    
    public AttachmentRefEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId() });
    }
    
    @Override
    public int getResourceType()
    {
        // A nonzero reference type overrides the base class value; type 0 falls back to it.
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
        setResult(EntryWriter2.readAttachment(new PropertyBag(content), uri, getSuffix()));
    }
}
