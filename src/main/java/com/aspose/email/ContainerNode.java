/*
 * An ExchangeRangedValue spanning start and length that also owns a list of child ranged values;
 * children are appended with addChild and read back by position through getChild or all together
 * through getChildren.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ContainerNode extends ExchangeRangedValue {
    public ContainerNode(int start, int length) {
        super(start, length);
    }

    private final ExchangeBoundedValueList children = new ExchangeBoundedValueList();

    public final int getCount() {
        return this.children.size();
    }

    public final void addChild(ExchangeRangedValue child) {
        this.children.addItem(child);
    }

    public final ExchangeRangedValue getChild(int index) {
        return this.children.get_Item(index);
    }

    /**
     * Returns the backing list itself rather than a copy, so callers see children added later.
     */
    public final IGenericEnumerable<ExchangeRangedValue> getChildren() {
        return this.children;
    }
}
