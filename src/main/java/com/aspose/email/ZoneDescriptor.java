package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class ZoneDescriptor extends ICalComponent
{
    public ItemList getData()
    {
        return data;
    }

    public ZoneName getLabel()
    {
        return (ZoneName)getParameter(ContentLine.zoneNameKeyword);
    }
    private ItemList data;

    public ZoneDescriptor()
    {
        super(zoneComponentName);
        data = new ItemList();
    }

    public ZoneDescriptor(ContentLineCollection collection)
    {
        super(zoneComponentName, collection);
        data = new ItemList();
    }

    public ZoneDescriptor(ItemList items)
    {
        super(zoneComponentName);
        data = items;
    }

    public ZoneDescriptor(ContentLineCollection collection, ItemList items)
    {
        super(zoneComponentName, collection);
        data = items;
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.append(beginKeyword);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.emptyText);
        builder.append(getParameters());
        builder.append(data);
        builder.append(endKeyword);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.emptyText);
        return builder.toString();
    }
}
