/*
 * Callback that reads one access control rule through its owner's reader and appends it to the
 * owner's first rule list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class RuleAddAction extends Action
{
    final RuleListHandler owner;

    RuleAddAction(RuleListHandler this$0)
    {
        owner = this$0;
    }

    public void addRule(Integer value)
    {
        // A one-element array serves as an out parameter for readRule; nothing is added when its
        // slot stays null.
        AccessControlRule[] result = new AccessControlRule[1];
        owner.outer.readRule(owner.reader, result);

        if (result[0] != null)
        {
            owner.ruleLists[0].addItem(result[0]);
        }
    }

    @Override
    public void invoke(Object arg)
    {
        addRule((Integer)arg);
    }
}
