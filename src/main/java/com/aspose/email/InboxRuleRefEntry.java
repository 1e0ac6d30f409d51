/*
 * Request that reads one inbox rule, named by a required reference, and returns it with its id
 * re-encoded. A null or blank argument throws AsposeArgumentException. A reference without an id
 * addresses its prefix, and one with an id addresses the rule path, a slash and the id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class InboxRuleRefEntry extends TypedGraphRequest<InboxRule>
{
    private final ItemReference uri;
    
    public InboxRuleRefEntry(DefaultGraphClient client, String uri)
    {
        super(client);
        
        String resourceId = (uri != null ? uri : "");
        if ("".equals(StringHelper.trim(resourceId)))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {}));
        }
        
        this.uri = ItemReference.parse(uri);
    }
    
    @Override
    public String getSuffix()
    {
        String resourceId = (uri.getId() != null ? uri.getId() : "");
        if (StringHelper.trim(resourceId).length() == 0)
        {
            return uri.getPrefix();
        }
        else
        {
            // The rule path replaces the parsed prefix here, so a reference with an id reaches the
            // same rule collection whatever prefix it carried.
            return StringHelper.concat(new String [] { RuleConverter.ruleKey, "/", uri.getId() });
        }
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
    protected void handleResponse(String content)
    {
        PropertyBag entry = new PropertyBag(content);
        setResult(RuleConverter.toInboxRule(entry));
        
        // The encoded id carries the parsed reference's type and resource id when that type is
        // nonzero.
        ItemReference oRef = new ItemReference(11,
            entry.getString(""), null, RuleConverter.ruleKey, getResourceType(), getResourceId2());
        getResult().setRuleId(ItemReference.encode(oRef));
    }
}
