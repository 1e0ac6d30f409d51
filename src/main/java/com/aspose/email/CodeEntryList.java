/*
 * Holds a list of WeekDay values that is read from and written as comma-separated text. Each token
 * has its spaces removed and is parsed by WeekDay, and toString joins the entries with commas
 * again. For example, "2MO, TU" becomes the entries 2MO and TU and prints as "2MO,TU".
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class CodeEntryList extends List<WeekDay>
{
    public CodeEntryList()
    {
    }

    public CodeEntryList(String text)
    {
        DelimitedTokenizer tokenizer = new DelimitedTokenizer(text, ",");

        while (tokenizer.hasMoreTokens())
        {
            // Removing every space lets a token such as " 1 FR" parse as "1FR".
            String token = StringHelper.replace(tokenizer.nextToken(), " ", "");
            this.addItem(new WeekDay(token));
        }
    }

    @Override
    public String toString()
    {
        TextBuilder result;
        result = new TextBuilder();

        Iterator iterator = this.iterator();

        while (iterator.hasNext())
        {
            WeekDay element = (WeekDay) iterator.next();
            result.appendObject(element).appendChar(',');
        }

        // drop the trailing separator
        if (result.length() > 0)
        {
            return result.substring(0, result.length() - 1);
        }
        else
        {
            return result.toString();
        }
    }
}
