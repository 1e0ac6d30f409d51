/*
 * Request that sends an InboxRule, converted by RuleConverter.fromInboxRule, to the rule path with
 * method code 1, and reads the reply back with toInboxRule. Two keys are stripped from the
 * outgoing body when present, one of them the key whose value later becomes the rule's id.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;

class InboxRuleEntry extends TypedGraphRequest<InboxRule>
{
    private final InboxRule rule;
    
    public InboxRuleEntry(DefaultGraphClient client, InboxRule rule)
    {
        super(client);
        
        this.rule = rule;
    }
    
    @Override
    public String getSuffix()
    {
        return RuleConverter.ruleKey;
    }
    
    @Override
    protected int getMethodCode()
    {
        return 1;
    }
    
    @Override
    protected String getRequestBody()
    {
        PropertyBag entry = RuleConverter.fromInboxRule(rule);
        if (entry.containsKey(""))
        {
            entry.remove("");
        }
        if (entry.containsKey(ResourceStringDecoder.decode(new byte[] { })))
        {
            entry.remove(ResourceStringDecoder.decode(new byte[] { }));
        }
        
        return entry.toString();
    }
    
    @Override
    protected void handleResponse(String content)
    {
        PropertyBag entry = new PropertyBag(content);
        setResult(RuleConverter.toInboxRule(entry));
        
        // The rule id encodes a kind-11 reference made from a string in the reply plus this
        // request's resource type and id, both taken from the base class here.
        ItemReference oRef = new ItemReference(11,
            entry.getString(""), null, RuleConverter.ruleKey, getResourceType(), getResourceId2());
        getResult().setRuleId(ItemReference.encode(oRef));
    }
}
