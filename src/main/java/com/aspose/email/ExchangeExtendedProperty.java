/*
 * A mutable holder for a tag, a name and a value; toString fills a decoded format pattern with
 * name, tag and value in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ExchangeExtendedProperty
{
    ExchangeExtendedProperty()
    {
    }

    /**
     * The second argument is stored as the name; the value field stays null until setValue is
     * called.
     */
    ExchangeExtendedProperty(String tag, String value)
    {
        setTag(tag);
        setName(value);

    }

    private String tag;
    final String getTag()
    {
        return tag;
    }

    final void setTag(String value)
    {
        tag = value;
    }
    private String name;
    final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }
    private String value;
    final String getValue()
    {
        return value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getName(), getTag(), getValue() });
    }
}
