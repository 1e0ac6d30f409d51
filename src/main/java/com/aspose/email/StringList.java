/*
 * A list of strings kept in a comma-separated text form. Parsing splits on commas and unescapes
 * each piece through TextUtil. toString escapes each item and joins the items with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class StringList {
    private final List<String> items;

    List<String> getItems() {
        return this.items;
    }

    public StringList() {
        this.items = new List();
    }

    /**
     * Splits on every comma before unescaping. For example, "a,b" gives the pieces "a" and "b",
     * and each piece is then passed through TextUtil.unescape.
     */
    public StringList(String value) {
        ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[]{}));
        this.items = new List();
        String[] lst = StringHelper.split(value, ',');

        for(int i = 0; i < lst.length; ++i) {
            String entry = lst[i];
            this.items.addItem(TextUtil.unescape(entry));
        }

    }

    /**
     * Appends a comma after each escaped item and then cuts the last character. An empty list
     * gives an empty string.
     */
    @Override
	public String toString() {
        TextBuilder sb = new TextBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            String item = (String)iterator.next();
            sb.append(TextUtil.escape(item)).append(',');
        }

        // drop the trailing separator
        return sb.length() > 0?sb.substring(0, sb.length() - 1):sb.toString();
    }

    /**
     * Always returns true, and duplicates are kept.
     */
    public final boolean add(String item) {
        this.items.addItem(item);
        return true;
    }
}
