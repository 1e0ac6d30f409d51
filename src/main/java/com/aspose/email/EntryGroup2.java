/*
 * Named group that collects entries as StringTriple values in insertion order and carries an
 * optional label.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class EntryGroup2
{

    private String name;
    private final List<StringTriple> items = new List<StringTriple>();
    private String label;

    private EntryGroup2()
    {
    }

    EntryGroup2(String name)
    {
        this();
        this.name = name;
    }

    final void setLabel(String value)
    {
        this.label = value;
    }

    public final String getName()
    {
        return this.name;
    }

    final void addEntry(String value, String type, String entryLabel)
    {
        // The type goes into first, the value into second and the label into third, and a copy of
        // the triple is what gets stored.
        StringTriple triple = new StringTriple();
        triple.second = value;
        triple.first = type;
        triple.third = entryLabel;

        this.items.addItem(triple.copy());
    }

    /**
     * Returns the same list instance the group holds, so changes made by callers affect the group.
     */
    final List<StringTriple> getItems()
    {
        return this.items;
    }
}
