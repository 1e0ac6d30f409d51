/*
 * Request that targets one attachment by its reference with method code 4, and defines no body and
 * no response handling of its own. The reference comes either from a string or from the
 * attachment's OBJECT_URI property, and both constructors lead to the same prefix/id path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class AttachmentUriEntry extends TypedGraphRequest<MapiAttachment>
{
    private final ItemReference uri;
    
    public AttachmentUriEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        this.uri = ItemReference.parse(uri);
    }
    
    public AttachmentUriEntry(DefaultGraphClient client, MapiAttachment attachment)
    {
        super(client);
        // The attachment must carry OBJECT_URI, and its string is parsed the same way as the other
        // constructor's argument.
        this.uri = ItemReference.parse(attachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
    }
    
    @Override
    public String getSuffix()
    {
        return StringHelper.concat(new String [] { uri.getPrefix(), "/", uri.getId() });
    }
    
    @Override
    protected int getMethodCode()
    {
        return 4;
    }
    
    @Override
    public int getResourceType()
    {
        return uri != null && uri.getType() != 0 ? uri.getType() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2()
    {
        return uri != null && uri.getType() != 0 ? uri.getResourceId() : super.getResourceId2();
    }
}
