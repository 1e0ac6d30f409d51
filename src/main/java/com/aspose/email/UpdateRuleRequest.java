/*
 * Updates an inbox rule at RuleConverter.ruleKey plus the rule's item key, using method code 2.
 * The body is the rule converted by RuleConverter.fromInboxRule, with two entries removed when
 * present. The reply is converted back into an InboxRule, whose id is encoded from an
 * ItemReference of kind 11 with the returned id and this request's resource type and id, matching
 * the ids ListRulesRequest produces.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class UpdateRuleRequest extends TypedGraphRequest<InboxRule> {
    private final ItemReference itemRef;
    private final InboxRule rule;

    public UpdateRuleRequest(DefaultGraphClient godClient, InboxRule rule) {
        super(godClient);
        this.itemRef = ItemReference.fromString(rule.getRuleId());
        this.rule = rule;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{RuleConverter.ruleKey, "/", itemRef.getItemKey()});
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
        PropertyBag node = RuleConverter.fromInboxRule(rule);
        // Each removal is guarded by contains, so a node lacking the entry passes through
        // unchanged.
        if (node.contains("")) {
            node.remove("");
        }
        if (node.contains(ByteStrings.decode(new byte[0]))) {
            node.remove(ByteStrings.decode(new byte[0]));
        }
        return node.toString();
    }

    @Override
    protected void handleResponse(String data) {
        PropertyBag pb = new PropertyBag(data);

        setResult(RuleConverter.toInboxRule(pb));
        // Here getResourceType and getResourceId2 return the reference's version and change key
        // when its version is nonzero, so the new id keeps them.
        ItemReference itemRef = new ItemReference(11, pb.getString(""), null, RuleConverter.ruleKey, getResourceType(), getResourceId2());
        getResult().setRuleId(ItemReference.toEncodedString(itemRef));
    }
}
