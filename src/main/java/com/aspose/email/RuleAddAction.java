package com.aspose.email;

import com.aspose.email.system.Action;

class RuleAddAction extends Action
{
    final zj$3 owner;

    RuleAddAction(zj$3 this$0)
    {
        owner = this$0;
    }

    public void addRule(Integer value)
    {
        AccessControlRule[] result = new AccessControlRule[1];
        owner.this$0.createRule(owner.val$a, result);

        if (result[0] != null)
        {
            owner.val$e[0].addItem(result[0]);
        }
    }

    @Override
    public void invoke(Object arg)
    {
        addRule((Integer)arg);
    }
}
