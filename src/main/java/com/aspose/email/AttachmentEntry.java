/*
 * Request that sends one MapiAttachment, serialized by EntryWriter2.write, with method code 1
 * against the item named by a parsed reference. It reads the returned entry back into a
 * MapiAttachment, using that reference and the suffix.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class AttachmentEntry extends TypedGraphRequest<MapiAttachment>
{
    private final ItemReference uri;
    private final MapiAttachment attachment;
    
    public AttachmentEntry(DefaultGraphClient client, String uri, MapiAttachment attachment)
    {
        super(client);
        
        this.uri = ItemReference.parse(uri);
        this.attachment = attachment;
    }
    
    @Override
    public String getSuffix()
    {
        // A null or blank id takes the branch that concatenates no parts; otherwise the path is
        // the prefix, a slash, the id and a decoded tail.
        String resourceId = (uri.getId() != null ? uri.getId() : "");
        if (StringHelper.trim(resourceId).length() == 0)
        {
            return StringHelper.concat(new String [] {});
        }
        else
        {
            return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId(), ResourceStringDecoder.decode(new byte[] {}) });
        }
    }
    
    @Override
    protected int getMethodCode()
    {
        return 1;
    }
    
    @Override
    public int getResourceType()
    {
        // Type 0 means unset, so the base class supplies the type and, in getResourceId2, the
        // resource id.
        return uri != null && uri.getType() != 0 ? uri.getType() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2()
    {
        return uri != null && uri.getType() != 0 ? uri.getResourceId() : super.getResourceId2();
    }
    
    @Override
    protected String getRequestBody()
    {
        return EntryWriter2.write(attachment);
    }
    
    @Override
    protected void handleResponse(String content)
    {
        setResult(EntryWriter2.readAttachment(new PropertyBag(content), uri, getSuffix()));
    }
}
