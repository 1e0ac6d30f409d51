/*
 * Parses a comma-separated list into InternalUri items and writes them back joined by commas.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class AddressList
{
    private final List<InternalUri> items = new List<InternalUri>();

    public AddressList()
    {
    }

    public AddressList(String lst)
    {
        DelimitedTokenizer dt = new DelimitedTokenizer(lst, ",");
        while (dt.hasMoreTokens())
        {
            // Each token is unquoted before it becomes a URI.
            items.addItem(new InternalUri(TextUtil.unquote(dt.nextToken())));
        }
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        for (InternalUri addr : items)
        {
            sb.append(TextUtil.toText((Object) TextUtil.toStringOrEmpty(addr))).append(',');
        }
        if (sb.length() > 0)
        {
            // Drops the comma appended after the last item; an empty list yields empty text.
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }
}
