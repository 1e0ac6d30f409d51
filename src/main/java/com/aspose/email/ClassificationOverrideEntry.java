/*
 * Request that sends a ClassificationOverride, converted by ClassificationOverride.toNode, to the
 * classification path with method code 1, and reads the reply back through fromNode. The result's
 * id encodes a kind-10 reference that combines a string read from the reply with this request's
 * resource type and id.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;

class ClassificationOverrideEntry extends TypedGraphRequest<ClassificationOverride>
{
    private ClassificationOverride classification;
    private final ItemReference uri;
    
    public ClassificationOverrideEntry(DefaultGraphClient client, ClassificationOverride classification)
    {
        super(client);
        this.classification = classification;
        
        // Parsing the override's id lets a reference with a nonzero type redirect getResourceType
        // and getResourceId2.
        this.uri = ItemReference.parse(classification.getId());
    }
    
    @Override
    public String getSuffix()
    {
        return ClassificationOverride.CLASSIFICATION_PATH;
    }
    
    @Override
    protected int getMethodCode()
    {
        return 1;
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
    
    @Override
    protected String getRequestBody()
    {
        PropertyBag entry = ClassificationOverride.toNode(classification);
        // The same key whose value handleResponse reads into the reference is removed from the
        // outgoing body when present.
        if (entry.containsKey(""))
        {
            entry.remove("");
        }
        return entry.toString();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        PropertyBag entry = new PropertyBag(content);
        ItemReference oRef = new ItemReference(10, entry.getString(""), null, ClassificationOverride
            .CLASSIFICATION_PATH, getResourceType(), getResourceId2());
        ClassificationOverride classification = ClassificationOverride.fromNode(entry);
        
        classification.setId(ItemReference.encode(oRef));
        setResult(classification);
    }
}
