/*
 * Fetches inbox rules from RuleConverter.ruleKey and converts each array element with
 * RuleConverter.toInboxRule. Each rule gets an id encoded from an ItemReference of kind 11 holding
 * the element's id, the rule path and this request's resource type and id; UpdateRuleRequest
 * builds its ids the same way.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.generic.List;

class ListRulesRequest extends TypedGraphRequest<List<InboxRule>> {
    public ListRulesRequest(DefaultGraphClient godClient) {
        super(godClient);
    }

    @Override
    public String getPath() {
        return RuleConverter.ruleKey;
    }

    @Override
    protected void handleResponse(String data) {
        // The result starts empty and rules are appended in the order the response lists them.
        setResult(new List<InboxRule>());
        PropertyBag pb = new PropertyBag(data);
        ValueList v = pb.getArray(ByteStrings.decode(new byte[0]));

        for (PropertyBag p : (Iterable<PropertyBag>) (Iterable) v) {
                InboxRule rule = RuleConverter.toInboxRule(p);
                rule.setRuleId(ItemReference.toEncodedString(new ItemReference(11, p.getString(""), null, RuleConverter.ruleKey, getResourceType(), getResourceId2())));
                getResult().addItem(rule);
        }
    }
}
