package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class ZoneDescriptor extends ICalComponent
{
    // the time zone component's type name, as the component factory matches it
    static final String zoneComponentName = typeNameG;

    public ItemList getData()
    {
        return data;
    }

    // the observances (the name some callers use)
    final ItemList getSubComponents()
    {
        return getData();
    }

    public ZoneName getLabel()
    {
        return (ZoneName)getParameter(ContentLine.zoneNameKeyword);
    }
    // the time zone id line, under the names the converters use
    final ZoneName getTzId()
    {
        return getLabel();
    }

    final ZoneName getTimeZoneId()
    {
        return getLabel();
    }

    // the lines of the time zone component itself (its TZID line among them)
    final ContentLineCollection getLabelSection()
    {
        return getParameters();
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
